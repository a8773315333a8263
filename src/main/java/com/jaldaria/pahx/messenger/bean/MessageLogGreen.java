/*
 * Mutable row for a locally stored message log: a Long id plus user, type, title, time and message
 * id strings. It has a full constructor and an empty one. The time is a string, so any ordering or
 * formatting is left to callers.
 */
package com.jaldaria.pahx.messenger.bean;

/**
 * 本地消息日志（greenDAO 实体，表 MESSAGE_LOG_GREEN）
 */
public class MessageLogGreen {

    /**
     * Boxed Long, so it may be null before the row has an id.
     */
    private Long id;
    private String userId;
    private String messageType;
    private String messageTitle;
    private String messageTime;
    private String messageId;

    public MessageLogGreen(Long id, String userId, String messageType, String messageTitle,
                           String messageTime, String messageId) {
        this.id = id;
        this.userId = userId;
        this.messageType = messageType;
        this.messageTitle = messageTitle;
        this.messageTime = messageTime;
        this.messageId = messageId;
    }

    /**
     * The no-argument constructor leaves every field null, for code that fills the object through
     * setters.
     */
    public MessageLogGreen() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}

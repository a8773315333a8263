/*
 * Immutable holder for one banner entry. The three strings are fixed in the constructor and can
 * only be read afterwards, since there are no setters.
 */
package com.jaldaria.pahx.messenger.bean;

/**
 * 轮播图条目：图片地址，是否视频、是否录音（"true"/"false"）
 */
public class BannerBean {

    private String imageUrl;
    private String vedioUrl;
    private String voiceUrl;

    public BannerBean(String imageUrl, String vedioUrl, String voiceUrl) {
        this.imageUrl = imageUrl;
        this.vedioUrl = vedioUrl;
        this.voiceUrl = voiceUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }
}

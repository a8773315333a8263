/*
 * A BaseService subclass whose onCreate only runs the base setup.
 */
package com.jaldaria.update.utils.service;

public class UpdateService extends BaseService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}

package com.telmenix.bigfish.staple.entity;

import java.util.List;

/**
 * Stored under pref VERSION_OPEN: every app version that has been opened on this device.
 */
public class VersionCode {

    private List<String> version;

    public List<String> getVersion() {
        return version;
    }

    public void setVersion(List<String> version) {
        this.version = version;
    }
}

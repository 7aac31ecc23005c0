package com.telmenix.bigfish.staple.h5;

/**
 * The H5 page screen of PayH5Activity without the shared title bar.
 */
public class PayNoTitleH5Activity extends PayH5Activity {

    @Override
    public boolean showBaseTitle() {
        return false;
    }
}

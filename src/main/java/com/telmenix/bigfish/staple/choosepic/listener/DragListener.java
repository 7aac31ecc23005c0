/*
 * Callback interface with two boolean notifications: drag state and delete state.
 */
package com.telmenix.bigfish.staple.choosepic.listener;

public interface DragListener {

    void dragState(boolean isStart);

    void deleteState(boolean isDelete);

}

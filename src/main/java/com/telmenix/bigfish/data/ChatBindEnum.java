package com.telmenix.bigfish.data;

/**
 * Side a chat bubble sits on; getName() is the int code callers compare with.
 */
public enum ChatBindEnum {
    left(1), right(2);

    private final int name;

    ChatBindEnum(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }
}

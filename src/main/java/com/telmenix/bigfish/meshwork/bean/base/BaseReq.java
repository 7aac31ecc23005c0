/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.telmenix.bigfish.meshwork.bean.base;

public class BaseReq {
}

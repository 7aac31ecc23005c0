package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * The show_warn block of the domain reply; it is only stored as JSON under WARN_INFO.
 */
public class WarnResp {
}

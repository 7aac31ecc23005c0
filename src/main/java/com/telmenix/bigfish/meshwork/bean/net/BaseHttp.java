/*
 * Declares an empty base class that the request classes extend; it adds no fields or behaviour.
 */
package com.telmenix.bigfish.meshwork.bean.net;

public class BaseHttp {
}

/*
 * Sets two host URLs once, when the class first loads: WEB_BASE from the single resource entry and
 * WEB_UPDATE_URL from a fixed address. Both are replaced when the bigfish.backend system property
 * is set and non-empty.
 */
package com.telmenix.bigfish.meshwork.base;

public class BaseUrl {

   /**
    * These fields are public and not final, so any code can reassign them after the static block
    * has run.
    */
   public static String WEB_BASE;
   public static String WEB_UPDATE_URL;

   private static final String[] resource = {
           "https://203.0.113.10:8091"
   };

   static {
       WEB_BASE = resource[0];
       WEB_UPDATE_URL = "https://api.fishapp.example/";
       WEB_BASE = resource[0];
       // The setting "bigfish.backend" (e.g. http://127.0.0.1:8080) points both hosts at a replacement backend.
       String backend = System.getProperty("bigfish.backend");
       if (backend != null && !backend.isEmpty()) {
           WEB_BASE = backend;
           WEB_UPDATE_URL = backend + "/";
       }
   }

}

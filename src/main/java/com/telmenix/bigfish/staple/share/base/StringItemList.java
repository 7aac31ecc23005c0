/*
 * Wraps a list of StringItem entries in one object; the list is null until setList is called.
 */
package com.telmenix.bigfish.staple.share.base;

import java.util.List;

 public class StringItemList {
     private List<StringItem> list;

     public List<StringItem> getList() {
         return list;
     }

     public void setList(List<StringItem> list) {
         this.list = list;
     }
 }

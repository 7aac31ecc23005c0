/*
 * Callback for the community share choice, passed to ShareDialogUtil by ShareBasicActivity.
 */
package com.telmenix.bigfish.staple.share.listener;

public interface ICommunityListener{
 void onCommunity();

}

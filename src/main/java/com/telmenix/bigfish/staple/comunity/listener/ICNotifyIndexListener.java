/*
 * Callbacks a community list sends to its host: view pictures at a position, show a post's popup
 * with its like and comment lists, load a page, close, publish.
 */
package com.telmenix.bigfish.staple.comunity.listener;

import android.view.View;

import com.telmenix.bigfish.staple.comunity.entity.CListResp;

import java.util.ArrayList;
import java.util.List;

public interface ICNotifyIndexListener {
    void showPic(ArrayList<String> list,int position);
    void showPop(View v, CListResp.RsListDTO data, boolean isShowPop, int position, List<CListResp.RsListDTO.LikeListDTO> likeList, List<CListResp.RsListDTO.CommentListDTO> commentList, ICCommentListener listener);
    void loadMore(int page);
    void close();
    void publish();

}

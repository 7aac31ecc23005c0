/*
 * Callbacks fired for a tapped like or comment entry, each passing that entry along with the full
 * like and comment lists it belongs to.
 */
package com.telmenix.bigfish.staple.comunity.listener;

import com.telmenix.bigfish.staple.comunity.entity.CListResp;

import java.util.List;

public interface ICCommentListener {
    void onLikes(CListResp.RsListDTO.LikeListDTO data, int position, List<CListResp.RsListDTO.LikeListDTO> likeList, List<CListResp.RsListDTO.CommentListDTO> commentList);
    void onComment(CListResp.RsListDTO.CommentListDTO data, List<CListResp.RsListDTO.LikeListDTO> likeList, List<CListResp.RsListDTO.CommentListDTO> commentList);
}

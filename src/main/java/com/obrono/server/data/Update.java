package com.obrono.server.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed entry: its type, time, status, author, like and comment lists and counts, and payloads
 * for moments, answers, photos, recommendations or promotion settings. The append and remove
 * methods change the lists in place and match entries by UpdateComment.id. None of them changes
 * totalLike or totalComment.
 */
public class Update {
    public long updateId;
    public String type;
    public long happened;
    public String status;
    public String description;

    public Promotion promotionSetting;

    public SimpleUser user;

    public int totalLike = 0;
    public int totalComment = 0;
    public boolean liked = false;
    public List<UpdateComment> comments = new ArrayList<UpdateComment>();
    public List<UpdateComment> likes = new ArrayList<UpdateComment>();

    public MomentUpdate momentUpdate;
    public NewAnswerUpdate newAnswerUpdate;
    public NewPhotoUpdate newPhotoUpdate;
    public boolean promotion = false;
    public NewRecommendUpdate newRecommendUpdate;

    public void appendToComment(UpdateComment comment) {
        if(comment == null){
            return;
        }
        comments.add(comment);
    }

    public void appendToLike(UpdateComment comment) {
        if(comment == null){
            return;
        }
        // Removing a like with the same id first means a repeated like is not added twice; the new
        // entry goes to the end.
        removeLike(comment);
        likes.add(comment);
    }

    public void removeLike(UpdateComment comment) {
        if(comment == null){
            return;
        }
        // Only the first entry with a matching id is removed.
        for(int i = 0; i < likes.size(); i++) {
            if(likes.get(i).id == comment.id) {
                likes.remove(i);
                break;
            }
        }
    }

    public void removeComment(UpdateComment comment) {
        if(comment == null){
            return;
        }
        for(int i = 0; i < comments.size(); i++) {
            if (comments.get(i).id == comment.id) {
                comments.remove(i);
                break;
            }
        }
    }

    public boolean isRejected() {
        // Only an exact uppercase "R" counts, so null or "r" gives false, unlike Promotion's check
        // that ignores case.
        return "R".equals(status);
    }
}

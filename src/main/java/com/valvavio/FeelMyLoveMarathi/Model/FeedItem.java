/*
 * Plain mutable bean: FeedAdapter reads name and status, ImageAdapter reads image, and the scroll
 * listeners pass url as the paging cursor.
 */
package com.valvavio.FeelMyLoveMarathi.Model;

/**
 * One entry of a feed answer: a status post or an image.
 */
public class FeedItem {
    private int id;
    /**
     * Every string starts as null and id as 0 until its setter runs, so readers get null for any
     * field that was never set.
     */
    private String name, status, image, profilePic, timeStamp, url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

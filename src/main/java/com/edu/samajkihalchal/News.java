/*
 * Plain holder of the four strings a news row shows, filled through setters and read by
 * CustomListViewAdapter. Each field is null until set. imageUrl is handed to Picasso as it stands
 * and datetime is shown as it stands, so any joining of date and time happens before setDatetime.
 */
package com.edu.samajkihalchal;

/**
 * One row of a news list: what CustomListViewAdapter shows.
 */
public class News {
    private String heading;
    private String imageUrl;
    private String description;
    private String datetime;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}

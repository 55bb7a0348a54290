/*
 * Describes one item in a mutable serializable bean, holding path, vpic, rname and
 * vedioDescription strings, an int rid, and play and praise counters. Setters store values as
 * given and getters return them, and the counters change only through their setters.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the members, and any member change
 * makes earlier serialized instances unreadable.
 */
public class FamousShowVCR implements Serializable {
    /**
     * hasPraise is an int rather than a boolean, so values other than 0 or 1 can be stored in it.
     */
    private int hasPraise;
    private String path;
    private int playCount;
    private int praiseCount;
    private int rid;
    private String rname;
    private String vedioDescription;
    private String vpic;

    public int getHasPraise() {
        return this.hasPraise;
    }

    public String getPath() {
        return this.path;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public int getPraiseCount() {
        return this.praiseCount;
    }

    public int getRid() {
        return this.rid;
    }

    public String getRname() {
        return this.rname;
    }

    public String getVedioDescription() {
        return this.vedioDescription;
    }

    public String getVpic() {
        return this.vpic;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setVedioDescription(String vedioDescription) {
        this.vedioDescription = vedioDescription;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }
}

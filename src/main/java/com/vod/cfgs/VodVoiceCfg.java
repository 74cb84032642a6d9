package com.vod.cfgs;

/**
 * A voice search: the spoken query in pinyin, matched against titles only (searchName) or
 * against titles, directors and actors (searchNameDirectorActor); one of the two is set.
 */
public final class VodVoiceCfg {
    public String searchName;
    public String searchNameDirectorActor;
    public int voiceRequestType;

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchNameDirectorActor(String searchNameDirectorActor) {
        this.searchNameDirectorActor = searchNameDirectorActor;
    }

    public void setVoiceRequestType(int voiceRequestType) {
        this.voiceRequestType = voiceRequestType;
    }
}

/*
 * Holds eight String values for one record: the same five fields as HadisModel plus sharh_indo,
 * sharh_eng and status. Values come from the eight-argument constructor or from the setters, one
 * per field, and the getters return them unchanged; nothing is checked or derived. The class does
 * not extend or refer to HadisModel, so the two are filled separately.
 */
package com.cyrizo.slidingmenu.model;

public class SelectHadis {
    private String id;
    private String nama_hadi;
    private String arabic;
    private String indonesia;
    private String english;
    private String sharh_indo;
    private String sharh_eng;
    /**
     * status is a plain String, and no method limits it to a fixed set of values.
     */
    private String status;

    /**
     * All eight fields stay null until set.
     */
    public SelectHadis() {
    }

    /**
     * Callers must pass sharh_indo before sharh_eng. The assignments below run in the other
     * order, which does not matter since each field is set once.
     */
    public SelectHadis(String id, String nama_hadi, String arabic, String indonesia, String english, String sharh_indo, String sharh_eng, String status) {
        this.id = id;
        this.nama_hadi = nama_hadi;
        this.arabic = arabic;
        this.indonesia = indonesia;
        this.english = english;
        // Parameter position, not the order of these assignments, decides which value lands in
        // each field; because both texts are Strings, swapping them at the call site compiles
        // without error and silently swaps the two fields.
        this.sharh_eng = sharh_eng;
        this.sharh_indo = sharh_indo;
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {return id;}

    public void setNama_hadi(String nama_hadi){this.nama_hadi = nama_hadi;}
    public String getNama_hadi(){ return nama_hadi;}

    public void setArabic(String arabic){
        this.arabic = arabic;
    }

    public String getArabic(){
        return arabic;
    }

    public void setIndonesia(String indonesia){ this.indonesia = indonesia; }
    public String getIndonesia(){ return indonesia;}

    public void setEnglish(String english){ this.english = english; }
    public String getEnglish(){return english;}

    public void setSharh_indo(String sharh_indo){ this.sharh_indo = sharh_indo; }
    public String getSharh_indo(){return sharh_indo;}

    public void setSharh_eng(String sharh_eng){ this.sharh_eng = sharh_eng; }
    public String getSharh_eng(){return sharh_eng;}

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }
}

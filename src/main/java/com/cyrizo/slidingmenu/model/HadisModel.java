/*
 * Holds five String values for one record, filled either all at once by the five-argument
 * constructor or one at a time by setters, and read back unchanged by matching getters. No method
 * checks its input, so null or empty values are stored and returned as given.
 */
package com.cyrizo.slidingmenu.model;

public class HadisModel {
    private String id;
    private String nama_hadi;
    private String arabic;
    private String indonesia;
    private String english;


    /**
     * Leaves every field null until the setters fill it in.
     */
    public HadisModel() {
    }

    public HadisModel(String id, String nama_hadi, String arabic, String indonesia, String english) {
        this.id = id;
        this.nama_hadi = nama_hadi;
        this.arabic = arabic;
        this.indonesia = indonesia;
        this.english = english;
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

    public void setIndonesia(String indonesia){
        this.indonesia = indonesia;
    }

    public String getIndonesia(){ return indonesia;}

    public void setEnglish(String english){ this.english = english; }
    public String getEnglish(){return english;}
}

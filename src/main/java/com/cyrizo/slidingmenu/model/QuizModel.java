/*
 * Holds six String values and one int for one record, filled either by the seven-argument
 * constructor or field by field through setters, and read back unchanged through matching getters.
 * Nothing is validated: jawaban_benar accepts any int, including negatives, and no code ties its
 * value to jawaban_a through jawaban_d.
 */
package com.cyrizo.slidingmenu.model;

public class QuizModel {
    private String id;
    private String soal;
    private String jawaban_a;
    private String jawaban_b;
    private String jawaban_c;
    private String jawaban_d;
    /**
     * Unlike the other fields this is a primitive, so when it is never set it reads 0 rather than
     * null.
     */
    private int jawaban_benar;

    /**
     * Leaves the six String fields null until their setters run.
     */
    public QuizModel() {
    }

    /**
     * Every argument except the last is a String, so passing two of them in the wrong order still
     * compiles and swaps the stored values.
     */
    public QuizModel(String id, String soal, String jawaban_a, String jawaban_b, String jawaban_c, String jawaban_d, int jawaban_benar) {
        this.id = id;
        this.soal = soal;
        this.jawaban_a = jawaban_a;
        this.jawaban_b = jawaban_b;
        this.jawaban_c = jawaban_c;
        this.jawaban_d = jawaban_d;
        this.jawaban_benar = jawaban_benar;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() { return id; }

    public void setSoal(String soal){this.soal = soal;}
    public String getSoal(){ return soal;}

    public void setJawaban_a(String jawaban_a){
        this.jawaban_a = jawaban_a;
    }

    public String getJawaban_a(){
        return jawaban_a;
    }

    public void setJawaban_b(String jawaban_b){
        this.jawaban_b = jawaban_b;
    }

    public String getJawaban_b(){ return jawaban_b;}

    public void setJawaban_c(String jawaban_c){ this.jawaban_c = jawaban_c; }
    public String getJawaban_c(){return jawaban_c;}

    public void setJawaban_d(String jawaban_d){ this.jawaban_d = jawaban_d; }
    public String getJawaban_d(){return jawaban_d;}

    public void setJawaban_benar(int jawaban_benar){ this.jawaban_benar = jawaban_benar; }
    public int getJawaban_benar(){return jawaban_benar;}
}

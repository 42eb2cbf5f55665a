/*
 * Gson-mapped FAQ section that reads its title from "titulo" and its list of questions from
 * "perguntas".
 */
package br.com.eldaro.consultafgts.fragments.questions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqSection {

    @SerializedName("titulo")
    @Expose
    private String title;
    @SerializedName("perguntas")
    @Expose
    private List<Pergunta> questions = null;

    public String getTitle() {
        return title;
    }

    public List<Pergunta> getQuestions() {
        return questions;
    }

}

/*
 * Gson-mapped FAQ entry that reads a title, body text and integer id from Portuguese-keyed JSON
 * fields, with setters for building entries in code.
 */
package br.com.eldaro.consultafgts.fragments.questions.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Pergunta {

    @SerializedName("conteudo")
    @Expose
    private String conteudo;
    @SerializedName("perguntaId")
    @Expose
    private int perguntaId;
    @SerializedName("titulo")
    @Expose
    private String titulo;

    public String getConteudo() {
        return conteudo;
    }

    public int getPerguntaId() {
        return perguntaId;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public void setPerguntaId(int perguntaId) {
        this.perguntaId = perguntaId;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

}

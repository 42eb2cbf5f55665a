/*
 * Gson-mapped root of the FAQ JSON, turning its "sections" array into a list of FaqSection
 * objects.
 */
package br.com.eldaro.consultafgts.fragments.questions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqResponse {

    @SerializedName("sections")
    @Expose
    private List<FaqSection> sections = null;

    public List<FaqSection> getSections() {
        return sections;
    }

}

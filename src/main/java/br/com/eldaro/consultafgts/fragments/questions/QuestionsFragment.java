/*
 * Builds a flat list of FAQ rows when the view is created. QuestionsAssetReader loads the sections
 * from faq.json, each section contributes a title row and one row per question, and an
 * ArrayAdapter draws them in a two-line layout. A null second text marks a row as a section title,
 * which getView shows in bold with an empty second line.
 */
package br.com.eldaro.consultafgts.fragments.questions;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.eldaro.callback.Callback;
import br.com.eldaro.consultafgts.fragments.questions.model.FaqSection;
import br.com.eldaro.consultafgts.fragments.questions.model.Pergunta;
import br.com.eldaro.consultafgts.repository.local.assets.QuestionsAssetReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the FAQ read from the bundled faq.json asset: each section title in bold, followed by its
 * questions, each with its answer below it.
 */
public class QuestionsFragment extends ListFragment implements Callback {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One row per section title (no answer) and one per question with its answer.
        final List<String[]> rows = new ArrayList<>();
        // The asset is read again on every view creation. A null result or a section without
        // questions simply yields fewer rows.
        final List<FaqSection> sections = new QuestionsAssetReader(getContext(), "faq.json").loadQuestions();
        if (sections != null) {
            for (FaqSection section : sections) {
                rows.add(new String[]{section.getTitle(), null});
                if (section.getQuestions() != null) {
                    for (Pergunta question : section.getQuestions()) {
                        rows.add(new String[]{question.getTitulo(), question.getConteudo()});
                    }
                }
            }
        }

        // text1 is the field ArrayAdapter fills from the array's toString, and getView overwrites
        // it right away.
        setListAdapter(new ArrayAdapter<String[]>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                final String[] item = getItem(position);
                final TextView title = row.findViewById(android.R.id.text1);
                title.setText(item[0]);
                // Both weights are set every time because convertView may be a recycled row of the
                // other kind. For the same reason, setText(null) on the next line empties a
                // recycled row's answer.
                title.setTypeface(null, item[1] == null ? Typeface.BOLD : Typeface.NORMAL);
                ((TextView) row.findViewById(android.R.id.text2)).setText(item[1]);
                return row;
            }
        });
    }

    @Override
    public void onComplete() {
        // Back returns to the screen that opened the FAQ.
        getFragmentManager().popBackStack();
    }
}

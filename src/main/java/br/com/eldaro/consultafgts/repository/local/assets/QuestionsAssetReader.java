/*
 * Loads FAQ sections from a JSON file in the app's assets. readFile reads the whole file into a
 * UTF-8 string, and loadQuestions parses that string with Gson into a FaqResponse and returns its
 * sections. A read error is logged and gives a null string, and loadQuestions then returns null.
 */
package br.com.eldaro.consultafgts.repository.local.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.questions.model.FaqResponse;
import br.com.eldaro.consultafgts.fragments.questions.model.FaqSection;
import br.com.eldaro.util.Logger;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class QuestionsAssetReader {

    @NonNull
    private final AssetManager assets;
    @NonNull
    private final String fileName;

    public QuestionsAssetReader(@NonNull Context context, @NonNull String fileName) {
        this.fileName = fileName;
        this.assets = context.getAssets();
    }

    private String readFile() {
        String json = null;
        try {
            InputStream is = assets.open(fileName);

            // The buffer is sized from available(), and a single read call is expected to fill it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Logger.error(ex.getMessage(), ex);
            return null;
        }
        return json;
    }

    public List<FaqSection> loadQuestions() {
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setPrettyPrinting()
                .serializeNulls()
                .create();

        final String contentFileJson = readFile();

        FaqResponse responseModel = gson.fromJson(contentFileJson, FaqResponse.class);

        if (responseModel != null) {
            return responseModel.getSections();
        }

        return null;
    }
}

package com.sahooz.library.countrypicker;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A country with its dialing code, read from the country code JSON the app downloads into its files
 * folder (android-codes.json): an array of objects {"code": 86, "locale": "CN", "en": "China",
 * "zh": "中国", "pinyin": "zhongguo"}, with a name field per Language and an optional pinyin that
 * sorts the Chinese names.
 */
public class Country implements PyEntity {
    /** The file the app downloads the country codes into (under Context.getFilesDir()). */
    public static final String FILE_NAME = "android-codes.json";

    private static final ArrayList<Country> countries = new ArrayList<>();

    private final int code;
    private final String name;
    private final String locale;
    private final String pinyin;

    public Country(int code, String name, String locale, String pinyin) {
        this.code = code;
        this.name = name;
        this.locale = locale;
        this.pinyin = pinyin;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String getPinyin() {
        return pinyin;
    }

    /** Loads the countries from the downloaded file; none when it is not there yet. */
    public static void load(Context context, Language language) throws IOException, JSONException {
        File file = new File(context.getFilesDir(), FILE_NAME);
        String json = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        load(context, language, json);
    }

    /** Loads the countries from the given JSON text, with their names in language. */
    public static void load(Context context, Language language, String json) throws JSONException {
        countries.clear();
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String name = o.optString(language.key, o.optString(Language.ENGLISH.key));
            String pinyin = language == Language.SIMPLIFIED_CHINESE ? o.optString("pinyin", name) : name;
            countries.add(new Country(o.getInt("code"), name, o.optString("locale"), pinyin));
        }
    }

    public static ArrayList<Country> getAll() {
        return new ArrayList<>(countries);
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("locale", locale).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Carries the five text columns of one recipe; being Serializable lets a whole list travel in an
 * intent extra.
 */
package com.elrenia.cakerecipesinhindi.model;

import java.io.Serializable;

/**
 * One recipe row of the database. An empty instance stands for an ad slot in the grids.
 */
public class DataModel implements Serializable {
    private String id, name, content, method, image;

    /**
     * Leaves every field null, so code that reads an ad-slot entry gets null for its name and
     * image.
     */
    public DataModel() {
    }

    public DataModel(String id, String name, String content, String method, String image) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.method = method;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The ingredients, shown under the Material button. */
    public String getContent() {
        return content;
    }

    public String getMethod() {
        return method;
    }

    /** The name of the recipe's drawable. */
    public String getImage() {
        return image;
    }
}

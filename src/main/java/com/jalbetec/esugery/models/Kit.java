package com.jalbetec.esugery.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Kit {
    private int id = 0;
    private String name = "";

    /**
     * Reads one kit of the get_kits answer: its id and its code, which is the kit's name here.
     */
    public static Kit getFromJsonString(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Kit kit = new Kit();
        kit.setId(object.getInt("id"));
        kit.setName(object.getString("code"));
        return kit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

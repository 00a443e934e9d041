package com.obdevo.tv.util.http.bean;

import java.util.List;

/**
 * A list reply of the server: the rows are in "data".
 */
public class ResponseBean<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}

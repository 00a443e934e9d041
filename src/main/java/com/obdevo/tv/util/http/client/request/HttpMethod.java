package com.obdevo.tv.util.http.client.request;

public enum HttpMethod {
    GET, POST
}

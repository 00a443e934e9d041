package com.obdevo.tv.util.http;

import com.google.gson.reflect.TypeToken;

/**
 * Marks a reply that HttpTask hands back as the raw JSON string.
 */
class PassThroughTypeToken extends TypeToken<String> {
}

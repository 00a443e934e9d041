package com.obdevo.tv.bean.category;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored in audio_category, one row per audio file.
 */
@DatabaseTable(tableName = "audio_category")
public class AudioFileBean extends CategoryFileBean {
}

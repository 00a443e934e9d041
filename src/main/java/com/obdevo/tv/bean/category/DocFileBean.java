package com.obdevo.tv.bean.category;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored in doc_category, one row per document file.
 */
@DatabaseTable(tableName = "doc_category")
public class DocFileBean extends CategoryFileBean {
}

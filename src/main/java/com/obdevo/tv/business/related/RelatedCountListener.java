/*
 * RelatedManager calls onCategoryCount once for each entry of a count result.
 */
package com.obdevo.tv.business.related;

import com.obdevo.tv.business.scan.FileCategory;

/**
 * 接收每个文件分类的总数
 */
public interface RelatedCountListener {

    public void onCategoryCount(FileCategory type, int data);
}

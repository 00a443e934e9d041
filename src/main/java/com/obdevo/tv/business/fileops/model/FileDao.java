/*
 * Data access contract over an ORMLite Dao: query by a Where clause, by field value or all rows,
 * create, delete by id and count by field; getDao exposes the underlying Dao.
 */
package com.obdevo.tv.business.fileops.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public interface FileDao<T, ID> {
    List<T> query(Where<T, ID> where) throws SQLException;

    int create(T t) throws SQLException;

    List<T> queryByField(String name, Object value) throws SQLException;

    int deleteById(ID id) throws SQLException;

    long countByField(String name, Object value) throws SQLException;

    List<T> queryAll() throws SQLException;

   Dao<T, ID> getDao();
}

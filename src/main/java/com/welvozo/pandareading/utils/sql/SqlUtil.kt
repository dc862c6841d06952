/*
 * Inserts, reads, updates and deletes BookInfo rows matched by bookId, fetching the DAO from the
 * App session on every call.
 */
package com.welvozo.pandareading.utils.sql

import com.welvozo.pandareading.App
import com.welvozo.pandareading.bean.BookInfo
import com.welvozo.pandareading.sql.BookInfoDao

object SqlUtil {

    fun insertBook(bookInfo: BookInfo){
        val bookInfoDao = App.getmDaoSession().bookInfoDao
        //先查询有没有相同的数据
        val existing:List<BookInfo> = bookInfoDao.queryBuilder().
        where(BookInfoDao.Properties.BookId.eq(bookInfo.bookId)).list();
        // Deleting every row with the same bookId first keeps insertBook from leaving duplicates
        // for that book.
        if(!existing.isNullOrEmpty()){
            //删除相同的数据
            for (info in existing) {
                bookInfoDao.delete(info)
            }
        }
        bookInfoDao.insertInTx(bookInfo)
    }

    fun queryBook(bookId:String):BookInfo {
        val bookInfoDao = App.getmDaoSession().bookInfoDao
        val found:BookInfo?= bookInfoDao.queryBuilder().
        where(BookInfoDao.Properties.BookId.eq(bookId)).unique()
        // A missing book returns an empty BookInfo, never null, so callers must check its fields.
        return found?:BookInfo()
    }

    fun updateBook(bookInfo: BookInfo){
        val bookInfoDao = App.getmDaoSession().bookInfoDao
        bookInfoDao.updateInTx(bookInfo)
    }

    fun deleteBook(bookId: String){
        val bookInfoDao = App.getmDaoSession().bookInfoDao
        bookInfoDao.queryBuilder().
        where(BookInfoDao.Properties.BookId.eq(bookId)).unique()?.let { bookInfoDao.delete(it) }
    }
}

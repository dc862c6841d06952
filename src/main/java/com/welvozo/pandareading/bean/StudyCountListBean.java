/*
 * Holds five public string fields. The full constructor assigns them in argument order, and the
 * empty constructor leaves every field null.
 */
package com.welvozo.pandareading.bean;

public class StudyCountListBean {
    public String length;
    public String memberid;
    public String createTime ;
    public String booknum ;
    public String wordnum ;

    public StudyCountListBean(String length, String memberid, String createTime , String booknum , String wordnum ) {
        this.length = length;
        this.memberid= memberid;
        this.createTime = createTime;
        this.booknum= booknum;
        this.wordnum= wordnum;
    }
    public StudyCountListBean() {

    }
}

/*
 * Static helpers around the MsgRecord DAO of the session from AppContext.getDaoInstant(), which
 * each call fetches again. They wrap greenDAO calls for insert-or-replace, deleting by key or all
 * rows, update, a filter on Type, a full load and a newest-first page.
 */
package com.rallevia.group.dbmanager;

import com.rallevia.group.AppContext;
import com.rallevia.group.db.MsgRecordDao;
import com.rallevia.group.ui.activity.HomeControl;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class MsgManager {
    /**
     * 插入或替换一条消息记录
     * **/
    public static void insertMsgRecord(MsgRecord mr){
        // A row with the same key is overwritten, otherwise a new row is inserted.
        AppContext.getDaoInstant().getMsgRecordDao().insertOrReplace(mr);
    }

    /**
     * 删除
     */
    public static void deleteMsgRecord(long id) {
        AppContext.getDaoInstant().getMsgRecordDao().deleteByKey(id);
    }

    /**
     * 删除所有
     */
    public static void deleteALL(){
        AppContext.getDaoInstant().getMsgRecordDao().deleteAll();
    }

    /**
     * 更新
     */
    public static void updateMsgRecord(MsgRecord mr){
        AppContext.getDaoInstant().getMsgRecordDao().update(mr);
    }

    /**
     *  查询
     */
    public static List<MsgRecord> queryMsgRecord(int type){
        QueryBuilder<MsgRecord> qb = AppContext.getDaoInstant().getMsgRecordDao().queryBuilder();
        // Returns only records whose Type equals the argument, and an empty list when none match.
        List<MsgRecord> list = qb.where(MsgRecordDao.Properties.Type.eq(type)).list();
        return list;

    }

    /**
     * 查询
     */
    public static List<MsgRecord> queryAll(){
        return AppContext.getDaoInstant().getMsgRecordDao().loadAll();
    }

    /**
     * 分页，按 Id 倒序
     */
    public static List<MsgRecord> getPageData(int page) {
        MsgRecordDao msgRecordDao = AppContext.getDaoInstant().getMsgRecordDao();
        // Page numbers start at zero. If pageNum were 20, page 2 would skip 40 rows and return up
        // to 20 more, highest Id first.
        List<MsgRecord> listMsg = msgRecordDao.queryBuilder()
                .offset(HomeControl.pageNum * page)
                .limit(HomeControl.pageNum)
                .orderDesc(MsgRecordDao.Properties.Id)
                .list();
        return listMsg;
    }
}

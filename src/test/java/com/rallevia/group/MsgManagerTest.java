/*
 * Exercises MsgManager against the real greenDAO session that AppContext opens under Robolectric.
 * It checks insert-or-replace by id, updates, deletes, queries by type, newest-first paging by
 * HomeControl.pageNum and the session's identity cache.
 */
package com.rallevia.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.rallevia.group.dbmanager.MsgManager;
import com.rallevia.group.dbmanager.MsgRecord;
import com.rallevia.group.ui.activity.HomeControl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgManagerTest {

    private static List<Long> ids(List<MsgRecord> records) {
        List<Long> ids = new ArrayList<Long>();
        for (MsgRecord record : records) {
            ids.add(record.getId());
        }
        return ids;
    }

    private static void insert(long... ids) {
        for (long id : ids) {
            // Every helper row has type 5 and data that names its id; for example, id 3 gives
            // "data 3".
            MsgManager.insertMsgRecord(new MsgRecord(id, 5, "data " + id));
        }
    }

    @Test
    public void insertReplacesUpdateChangesAndDeletesRemove() {
        insert(1, 2, 3);
        // Uses the same id 1 with a new type and data; the later asserts require it to replace the
        // row rather than fail.
        MsgManager.insertMsgRecord(new MsgRecord(1L, 1, "replaced"));
        MsgRecord second = MsgManager.queryAll().get(1);
        second.setData("updated");
        MsgManager.updateMsgRecord(second);
        // Clearing the identity cache makes the next queries read from the database, so the
        // asserts see stored values and not the objects just edited.
        AppContext.getDaoInstant().clear();
        List<MsgRecord> all = MsgManager.queryAll();
        assertEquals(3, all.size());
        assertEquals("replaced", all.get(0).getData());
        assertEquals(1, all.get(0).getType());
        assertEquals("updated", all.get(1).getData());
        assertEquals(List.of(2L, 3L), ids(MsgManager.queryMsgRecord(5)));

        // Id 9 does not exist, so deleting it must leave every row in place.
        MsgManager.deleteMsgRecord(9);
        MsgManager.deleteMsgRecord(2);
        assertEquals(List.of(1L, 3L), ids(MsgManager.queryAll()));
        MsgManager.deleteALL();
        assertEquals(0, MsgManager.queryAll().size());
    }

    @Test
    public void pagesAreNewestFirstWithoutRepeats() {
        // Thirteen rows with a pageNum of 10: page 0 holds ids 13 down to 4, and page 1 holds ids
        // 3 down to 1.
        int count = HomeControl.pageNum + 3;
        for (long id = 1; id <= count; id++) {
            insert(id);
        }
        List<Long> expected = new ArrayList<Long>();
        for (long id = count; id >= 1; id--) {
            expected.add(id);
        }
        assertEquals(expected.subList(0, HomeControl.pageNum), ids(MsgManager.getPageData(0)));
        assertEquals(expected.subList(HomeControl.pageNum, count), ids(MsgManager.getPageData(1)));
    }

    @Test
    public void clearEmptiesTheIdentityCacheOnly() {
        insert(1);
        MsgRecord cached = MsgManager.queryAll().get(0);
        // Two queries in the same session return the identical object until clear is called.
        assertSame(cached, MsgManager.queryAll().get(0));
        AppContext.getDaoInstant().clear();
        MsgRecord reloaded = MsgManager.queryAll().get(0);
        assertNotSame(cached, reloaded);
        assertEquals("data 1", reloaded.getData());
    }
}

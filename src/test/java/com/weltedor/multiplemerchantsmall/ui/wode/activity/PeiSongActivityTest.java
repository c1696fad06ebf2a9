/*
 * Checks sending an order out with a rider: the order number and remark are shown and saved, the
 * order moves from state 3 to 4, and the assigned rider's name is displayed. It also checks the
 * refusal when no rider is available.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class PeiSongActivityTest extends MerchantTest {

    /**
     * Opens the dispatch screen with the order's id and number and the shop id as extras.
     */
    private PeiSongActivity open(Map<String, Object> o) {
        return start(PeiSongActivity.class, "orderId", o.get("orderId").toString(), "orderNo", o.get("orderNo").toString(), "shopId", shopId);
    }

    @Test
    public void dispatchAnOrderToARider() {
        Map<String, Object> o = order("3", "3");
        PeiSongActivity a = open(o);
        assertEquals(o.get("orderNo"), text(a, R.id.et_dingdan_number));
        type(a, R.id.et_beizhu, "放门口");
        click(a, R.id.iv_peisong);
        toast("配送成功");
        assertEquals("4", o.get("state"));
        assertEquals("放门口", o.get("sendRemark"));
        assertEquals("配送员   " + rows("senders", "senderId", o.get("senderId")).get(0).get("senderName"), text(a, R.id.sender_name));
    }

    @Test
    public void noRiderNoDispatch() {
        Map<String, Object> o = order("3", "3");
        // Marks every available rider (state 1) as unavailable; the finally block sets them back
        // even if an assertion fails.
        for (Map<String, Object> r : rows("senders", "state", "1")) r.put("state", "0");
        try {
            click(open(o), R.id.iv_peisong);
            toast("暂无骑手接单");
            assertEquals("3", o.get("state"));
        } finally {
            for (Map<String, Object> r : rows("senders", "state", "0")) r.put("state", "1");
        }
    }
}

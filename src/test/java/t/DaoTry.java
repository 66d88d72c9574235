package t;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class DaoTry {
	@Test public void t() throws Exception {
		MessageDao d = new MessageDao();
		IMMessage m = new IMMessage(); m.setContent("x"); m.setSender("a"); m.setReceiver("b"); m.setDate(5); m.setMsgType(4);
		d.saveMessage(m);
		d.saveOrUpdateMessage(m);
		System.out.println("DBG1 " + d.findChatMessages("a", "b"));
		IMMessage s = new IMMessage(); s.setId("srv"); s.setContent("x"); s.setSender("a"); s.setReceiver("b"); s.setDate(5); s.setMsgType(1);
		d.updateMessageByDate(s);
		System.out.println("DBG2 " + d.findChatMessages("a", "b"));
	}
}

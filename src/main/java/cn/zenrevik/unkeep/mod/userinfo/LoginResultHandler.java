/*
 * Turns a login server reply into the stored login state and a login notification.
 * handleLoginResult decodes the HTTP body with DataDecoder and splits it into a key/value map with
 * MapParser; on success it picks a per-type handler from actType, and handleJsonResult does the
 * same job for a JSON reply through handleCodeLoginResult. Each success handler updates the
 * inherited userInfo in place and builds a Listener with the VIP fields. It then saves userInfo
 * through UserInfoManagerHolder, mirrors uid, sid, nickname, head picture and login type into
 * ConfigManager, and posts an asynchronous LOGIN_EVENT. On failure the code clears the VIP prefs,
 * reports the failure on the same event, or retries the auto login through UserLoginGuard.
 */
package cn.zenrevik.unkeep.mod.userinfo;

import android.text.TextUtils;

import cn.zenrevik.base.bean.Listener;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.log.LogDef;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.log.sevicelevel.ServiceLevelLogger;
import cn.zenrevik.base.log.sevicelevel.bean.LoginLog;
import cn.zenrevik.base.util.DataDecoder;
import cn.zenrevik.base.util.MapParser;
import cn.zenrevik.base.util.NumberParser;

import v2.LibInitializer;
import event.EventCenter;
import event.EventCenter.Caller;
import event.EventKeys;
import observers.EventData;
import prefs.VipPrefs;

import java.util.Map;

import org.json.JSONObject;

/**
 * Declares no state of its own: userInfo, actType and ob come from BaseLoginHandler. The actType
 * given at construction picks both the success handler and how failures are handled.
 */
public class LoginResultHandler extends BaseLoginHandler {
  private static final String TAG = "LoginResultHandler";

  public LoginResultHandler(UserInfo userInfo, int actType) {
    super(userInfo, actType);
    Logger.i(TAG, "LoginResultHandler actType:" + actType);
  }

  /**
   * Has three outcomes. An ok reply whose map holds "ret" or "result" goes to the success or
   * business-failure branch. An ok reply whose map holds neither key goes to the server-error
   * branch. A null or failed reply, or an ok reply with null data, goes to the network-error
   * branch after the outer if. For example, a body that decodes to ret=succ with actType
   * LOGIN_TYPE_2 ends in handleNpLogin.
   */
  @Override public void handleLoginResult(HttpResult ret) {
    Logger.i(TAG, "ys:handleLoginResult| parseResult actType = " + actType);
    String message = "";
    if (ret != null && ret.isOk()) {
      String data = ret.dataToString();
      // When data is null, control falls out of both ifs into the network-error handling, even
      // though ret reported ok.
      if (data != null) {
        // 只记录长度，避免 sid 等登录信息写入日志
        Logger.i(TAG, "ys:handleLoginResult| net-ret=" + ret.isOk() + " data length="
            + data.length());
        String source = DataDecoder.decode(data);
        // Calls length() on the decoded text, so DataDecoder.decode must not return null here.
        Logger.i(TAG, "parseResult userInfoDate length : " + source.length());
        // Only CRLF pairs are removed before parsing; a lone "\n" stays in the text passed to
        // MapParser.
        Map<String, String> retParams = MapParser.parseMap(source.replaceAll("\r\n", ""));

        // A null map, or one with neither key, skips this block and reaches the server-error
        // branch below.
        if (retParams != null
            && ((retParams.get("ret") != null) || (retParams.get("result") != null))) {
          // Either key equal to "succ" counts as success, so ret=fail with result=succ still
          // succeeds. The comparison is case-sensitive.
          if (((retParams.get("ret") != null) && (retParams.get("ret").equals("succ")))
              || ((retParams.get("result") != null) && (retParams.get("result")
              .equals("succ")))) {
            // LOGIN_TYPE_1 and LOGIN_TYPE_8 share handleAutoLogin, which chooses the stored login
            // code from actType. actType 0 uses the variant that sends notifyLoginState instead of
            // notifyLoginResult. An actType that matches no branch returns with nothing saved and
            // no event posted.
            if ((UserInfo.LOGIN_TYPE_1 == actType) || (UserInfo.LOGIN_TYPE_8 == actType)) {
              handleAutoLogin(retParams, true, actType);
            } else if (actType == 0) {
              handleAutoLoginNoNotify(retParams, true);
            } else if (UserInfo.LOGIN_TYPE_2 == actType) { //NP帐号登录
              handleNpLogin(retParams, true);
            } else if (UserInfo.LOGIN_TYPE_3 == actType) {//QQ登录
              handleQqLogin(retParams, true);
            } else if (UserInfo.LOGIN_TYPE_4 == actType) {//SINA微博登录
              handleSinaLogin(retParams, true);
            }else if (UserInfo.LOGIN_TYPE_6 == actType) {//手机号登录
              handleMobileLogin(retParams);
            }else if (UserInfo.LOGIN_TYPE_7 == actType) {//QQ登录
              handleQqLoginResult(retParams);
            }else if (UserInfo.LOGIN_TYPE_15 == actType) {//第三方登录
              handleThirdPartyLogin(retParams);
            }
            // Returns so a successful reply never reaches the failure handling below.
            return;
          }
          // Reads the reply's own error text and error code. An empty or missing msg becomes the
          // generic failure text, so listeners never get an empty message.
          String errorInfo = retParams.get("msg");
          String eNum = retParams.get("enum");
          if (TextUtils.isEmpty(errorInfo)) {
            errorInfo = "登录失败";
          }
          // A missing enum becomes "3RD" only for LOGIN_TYPE_3 and LOGIN_TYPE_4. Every other type
          // gets an empty code.
          if (TextUtils.isEmpty(eNum)) {
            if ((UserInfo.LOGIN_TYPE_3 == actType) || (UserInfo.LOGIN_TYPE_4 == actType)) {
              eNum = "3RD";
            } else {
              eNum = "";
            }
          }

          // Logs the failure with the server's message, or the default text set above.
          ServiceLevelLogger.log(LoginLog.LogType.LoginFail, errorInfo);

          //清除会员数据
          VipPrefs.putBoolean("vip", "key_is_vip", false, false);
          VipPrefs.putBoolean("vip", "key_is_car_vip", false, false);
          VipPrefs.putBoolean("vip", "key_is_super_vip", false, false);
          VipPrefs.putBoolean("vip", "", false, false);
          // Resets the expiry to 0L together with the flags above, so a rejected login leaves no
          // VIP state behind in VipPrefs.
          VipPrefs.putLong("vip", "key_vip_end_time", 0L, false);
          //登录失败的通知
          final String errorMsg = errorInfo;
          final String errorCode = eNum;
          // asyncNotify runs the callback later, after handleLoginResult has returned. The prefs
          // above are already cleared by then.
          EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
            @Override public void call() {
              ob.notifyLoginResult(false, errorMsg, errorCode);
            }
          });
          return;
        }

        // Reached when the decoded map is null or has neither "ret" nor "result". The code 900
        // sent here is distinct from the 8 sent on the network-error path.
        Logger2.sendLog(LogDef.LogType.LOGIN.name(), null, 900);
        ServiceLevelLogger.log(LoginLog.LogType.LoginFail, "服务器返回错误");
        Logger2.e(TAG, "autologin| system error");

        // Only LOGIN_TYPE_1 with a body starting with exactly "<HTML>" or "<html>" retries
        // silently through UserLoginGuard and posts no event. Every other case posts a failure
        // with code "0". The check looks at the raw data, not the decoded text.
        if (isAutoLoginType()) {
          if (data.startsWith("<HTML>") ||
              data.startsWith("<html>"))
          {
            onAutoLoginError();
            return;
          }
        }
        EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
          @Override public void call() {
            ob.notifyLoginResult(false, "服务器返回错误", "0");
          }
        });
        return;
      }
    }

    // 网络错误
    message = ret != null ? (ret.code + " " + ret.errorDescribe) : "";
    Logger2.e(TAG, "autologin| network error : " + message);
    Logger2.sendLog(LogDef.LogType.LOGIN.name(), null, 8);

    ServiceLevelLogger.log(LoginLog.LogType.LoginFail, "网络错误: " + message);

    //自动登录网络错误的处理
    if (isAutoLoginType()) {
      onAutoLoginError();
    } else {
      //登录网络错误的通知
      String finalMessage = message;
      EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
        @Override public void call() {
          ob.notifyLoginResult(false, "网络错误: " + finalMessage, "0");
        }
      });
    }
  }

  /**
   * Has an empty body, so calling it has no effect.
   */
  public void onEmpty(String message) {
  }

  /**
   * Returns the reply's "ret" value, or -1 when the text is not JSON or has no ret. Only ret 0
   * together with a "userInfo" object stores a login. For example, {"ret":0,"userInfo":{...}}
   * returns 0 after handleCodeLoginResult, and {"ret":3} returns 3 with no side effects. {}
   * returns -1 and, because its msg is empty, calls LibInitializer.init.
   */
  public int handleJsonResult(String json) {
    JSONObject jsonObj = null;
    JSONObject userInfoObj = null;
    int result = -1;
    try {
      // Parse errors are swallowed and jsonObj stays null. The method then skips both branches and
      // returns -1 without calling LibInitializer.init.
      jsonObj = new JSONObject(json);
    } catch (Exception e) {
    }
    if (jsonObj != null) {
      userInfoObj = jsonObj.optJSONObject("userInfo");
      result = jsonObj.optInt("ret", -1);
    }

    if (jsonObj != null && result == 0 && userInfoObj != null) {
      handleCodeLoginResult(jsonObj);
    } else if (jsonObj != null && result == -1 && TextUtils.isEmpty(jsonObj.optString("msg"))) {
      LibInitializer.init("", "");
    }
    return result;
  }

  private void onAutoLoginError() {
    // Retries the login through UserLoginGuard instead of reporting the error, so no LOGIN_EVENT
    // is posted on this path.
    Logger.d(TAG, "autologin| onAutoLoginError ");
    UserLoginGuard.login();
  }

  private boolean isAutoLoginType() {
    // Only LOGIN_TYPE_1 counts as auto login here, even though LOGIN_TYPE_8 also goes through
    // handleAutoLogin on success.
    return UserInfo.LOGIN_TYPE_1 == actType;
  }

  /**
   * Overwrites each userInfo field only when the reply has a numeric or non-empty value, so
   * missing keys keep whatever userInfo already held. The reply's wbname goes into the email
   * field. The stored login code is CODE_2, written both to ConfigManager and through
   * setLoginType.
   */
  public void handleSinaLogin(Map<String, String> retParams, boolean isSetInfoFromSrv) {
    if (NumberParser.isNumeric(retParams.get("uid"))) {
      // isNumeric guards the parse, so the 0 fallback is used only if parseInt still fails on a
      // value isNumeric accepted.
      userInfo.setSourceType(NumberParser.parseInt(retParams.get("uid"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      userInfo.setSessionId(retParams.get("sid"));
    }

    if (NumberParser.isNumeric(retParams.get("lev"))) {
      userInfo.setVipType(NumberParser.parseInt(retParams.get("lev"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("head"))) {
      userInfo.setPictureUrl(retParams.get("head"));
    }

    if (!TextUtils.isEmpty(retParams.get("uname"))) {
      userInfo.setUserName(retParams.get("uname"));
    }

    // The email field doubles as the display name: every handler later writes getEmail() under
    // login_nickname.
    if (!TextUtils.isEmpty(retParams.get("wbname"))) {
      userInfo.setEmail(retParams.get("wbname"));
    }

    userInfo.setUserId(UserInfo.STATUS_ONE);
    userInfo.setSex(UserInfo.FLAG_NONE);
    userInfo.setNickname(UserInfo.CODE_2);
    // Runs after wbname was stored, so a nickName inside the reply's "userInfo" JSON replaces it.
    // For example, wbname=a with userInfo={"nickName":"b"} leaves "b".
    updateNickname(retParams);

    // VIP fields go into a fresh Listener. vip_type falls back to -1 while the other numeric
    // fields fall back to 0.
    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    if (NumberParser.isNumeric(retParams.get("mp3"))) {
      vipInfo.setMp3(NumberParser.parseInt(retParams.get("mp3"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("mkv"))) {
      vipInfo.setMkv(NumberParser.parseInt(retParams.get("mkv"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("ape"))) {
      vipInfo.setApe(NumberParser.parseInt(retParams.get("ape"), 0));
    }

    // Bound before saveUserInfo, so the saved record carries the VIP data.
    this.userInfo.bindListener(vipInfo);

    // Saves before the ConfigManager writes and the notification, so listeners on LOGIN_EVENT see
    // the stored user.
    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    final Map<String, String> retData = retParams;

    final String UID = "login_uid";
    final int uid = this.userInfo.getSourceType();

    final String SID = "login_sid";
    final String sid = this.userInfo.getSessionId();

    final String NICKNAME = "login_nickname";
    final String nickname = this.userInfo.getEmail();

    final String HEADPIC = "login_headpic";
    final String headpic = this.userInfo.getPictureUrl();

    // The int uid is turned into text by concatenation, for example 123 becomes "123".
    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);

    // login_type in ConfigManager and the login type in UserInfoManagerHolder get the same code.
    // Any change must keep the two in step.
    ConfigManager.put("", "login_type", UserInfo.CODE_2, false);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_2);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        // Passes the reply's "result" value. It can be null when success was signalled only by
        // "ret".
        ob.notifyLoginResult(true, retData.get("result"), "-1");
      }
    });

    Logger2.i(TAG, "sinalogin succ");
  }

  /**
   * Follows the same path as handleSinaLogin but reads qqname into the email field and stores
   * CODE_1. It parses the VIP fields before calling updateNickname, which only touches the email
   * field, so the result is the same.
   */
  public void handleQqLogin(Map<String, String> retParams, boolean isSetInfoFromSrv) {
    if (NumberParser.isNumeric(retParams.get("uid"))) {
      userInfo.setSourceType(NumberParser.parseInt(retParams.get("uid"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      userInfo.setSessionId(retParams.get("sid"));
    }

    if (NumberParser.isNumeric(retParams.get("lev"))) {
      userInfo.setVipType(NumberParser.parseInt(retParams.get("lev"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("head"))) {
      userInfo.setPictureUrl(retParams.get("head"));
    }

    if (!TextUtils.isEmpty(retParams.get("uname"))) {
      userInfo.setUserName(retParams.get("uname"));
    }

    if (!TextUtils.isEmpty(retParams.get("qqname"))) {
      userInfo.setEmail(retParams.get("qqname"));
    }

    userInfo.setUserId(UserInfo.STATUS_ONE);
    userInfo.setSex(UserInfo.FLAG_NONE);
    // Sets the code on userInfo through setNickname. The same code is later passed to
    // ConfigManager and setLoginType.
    userInfo.setNickname(UserInfo.CODE_1);

    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    if (NumberParser.isNumeric(retParams.get("mp3"))) {
      vipInfo.setMp3(NumberParser.parseInt(retParams.get("mp3"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("mkv"))) {
      vipInfo.setMkv(NumberParser.parseInt(retParams.get("mkv"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("ape"))) {
      vipInfo.setApe(NumberParser.parseInt(retParams.get("ape"), 0));
    }

    // A nickName from the reply's "userInfo" JSON replaces qqname in the email field.
    updateNickname(retParams);
    this.userInfo.bindListener(vipInfo);

    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    final Map<String, String> retData = retParams;

    final String UID = "login_uid";
    final int uid = this.userInfo.getSourceType();

    final String SID = "login_sid";
    final String sid = this.userInfo.getSessionId();

    final String NICKNAME = "login_nickname";
    final String nickname = this.userInfo.getEmail();

    final String HEADPIC = "login_headpic";
    final String headpic = this.userInfo.getPictureUrl();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);

    ConfigManager.put("", "login_type", UserInfo.CODE_1, false);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_1);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        ob.notifyLoginResult(true, retData.get("result"), "-1");
      }
    });

    Logger2.i(TAG, "qqlogin succ");
  }

  /**
   * Reads "nick" for the email field and does not read "uname", so the user name stays whatever
   * userInfo held before. Unlike the QQ and Sina handlers, it also writes login_username and
   * login_password, then stores CODE_0.
   */
  public void handleNpLogin(Map<String, String> retParams, boolean isSetInfoFromSrv) {
    if (NumberParser.isNumeric(retParams.get("uid"))) {
      userInfo.setSourceType(NumberParser.parseInt(retParams.get("uid"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      userInfo.setSessionId(retParams.get("sid"));
    }

    if (NumberParser.isNumeric(retParams.get("lev"))) {
      userInfo.setVipType(NumberParser.parseInt(retParams.get("lev"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("head"))) {
      userInfo.setPictureUrl(retParams.get("head"));
    }

    if (!TextUtils.isEmpty(retParams.get("nick"))) {
      userInfo.setEmail(retParams.get("nick"));
    }

    userInfo.setUserId(UserInfo.STATUS_ONE);
    userInfo.setSex(UserInfo.FLAG_NONE);
    userInfo.setNickname(UserInfo.CODE_0);

    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    if (NumberParser.isNumeric(retParams.get("mp3"))) {
      vipInfo.setMp3(NumberParser.parseInt(retParams.get("mp3"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("mkv"))) {
      vipInfo.setMkv(NumberParser.parseInt(retParams.get("mkv"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("ape"))) {
      vipInfo.setApe(NumberParser.parseInt(retParams.get("ape"), 0));
    }

    updateNickname(retParams);
    this.userInfo.bindListener(vipInfo);

    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    final Map<String, String> retData = retParams;
    final String UID = "login_uid";
    final int uid = this.userInfo.getSourceType();

    final String SID = "login_sid";
    final String sid = this.userInfo.getSessionId();

    final String NICKNAME = "login_nickname";
    final String nickname = this.userInfo.getEmail();

    final String HEADPIC = "login_headpic";
    final String headpic = this.userInfo.getPictureUrl();

    final String USERNAME = "login_username";
    // Comes from userInfo as it was before this call, because no reply value is copied into the
    // user name here.
    final String username = this.userInfo.getUserName();

    final String PASSWORD = "login_password";
    // The value written under login_password is whatever getMobile() returns on userInfo.
    final String password = this.userInfo.getMobile();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);
    ConfigManager.put("", USERNAME, username, false);
    ConfigManager.put("", PASSWORD, password, false);

    ConfigManager.put("", "login_type", UserInfo.CODE_0, false);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_0);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        ob.notifyLoginResult(true, retData.get("result"), "-1");
      }
    });

    Logger2.i(TAG, "setNPLoginResult nplogin succ");
  }

  /**
   * Mirrors handleNpLogin's field handling, but reads the VIP media flags from the dcmp3, dcmkv
   * and dcape keys instead of mp3, mkv and ape. It applies uname only after binding the VIP data.
   * The actType parameter hides the field of the same name; handleLoginResult passes the same
   * value.
   */
  public void handleAutoLogin(Map<String, String> retParams, boolean isSetInfoFromSrv,
      int actType) {
    if (NumberParser.isNumeric(retParams.get("uid"))) {
      userInfo.setSourceType(NumberParser.parseInt(retParams.get("uid"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      userInfo.setSessionId(retParams.get("sid"));
    }

    if (NumberParser.isNumeric(retParams.get("lev"))) {
      userInfo.setVipType(NumberParser.parseInt(retParams.get("lev"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("head"))) {
      userInfo.setPictureUrl(retParams.get("head"));
    }

    if (!TextUtils.isEmpty(retParams.get("nick"))) {
      userInfo.setEmail(retParams.get("nick"));
    }

    userInfo.setUserId(UserInfo.STATUS_ONE);
    userInfo.setSex(UserInfo.FLAG_NONE);

    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    if (NumberParser.isNumeric(retParams.get("dcmp3"))) {
      vipInfo.setMp3(NumberParser.parseInt(retParams.get("dcmp3"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("dcmkv"))) {
      vipInfo.setMkv(NumberParser.parseInt(retParams.get("dcmkv"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("dcape"))) {
      vipInfo.setApe(NumberParser.parseInt(retParams.get("dcape"), 0));
    }

    updateNickname(retParams);
    this.userInfo.bindListener(vipInfo);

    if (!TextUtils.isEmpty(retParams.get("uname"))) {
      userInfo.setUserName(retParams.get("uname"));
    }

    // Example: LOGIN_TYPE_1 stores CODE_6 and LOGIN_TYPE_8 stores CODE_7. The same code goes to
    // setNickname, setLoginType and login_type.
    String loginCode = UserInfo.CODE_6;
    if (actType == UserInfo.LOGIN_TYPE_8) {
      loginCode = UserInfo.CODE_7;
    }
    userInfo.setNickname(loginCode);
    // Here the login type is set before saveUserInfo. The other handlers set it after saving.
    UserInfoManagerHolder.getInstance().setLoginType(loginCode);

    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    final Map<String, String> retData = retParams;
    final String UID = "login_uid";
    final String SID = "login_sid";
    final String NICKNAME = "login_nickname";
    final String HEADPIC = "login_headpic";
    final String LOGIN_TYPE = "login_type";

    final int uid = this.userInfo.getSourceType();
    final String sid = this.userInfo.getSessionId();
    final String nickname = this.userInfo.getEmail();
    final String headpic = this.userInfo.getPictureUrl();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);
    ConfigManager.put("", LOGIN_TYPE, loginCode, false);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        ob.notifyLoginResult(true, retData.get("result"), "-1");
      }
    });

    Logger2.i(TAG, "autologin succ");
  }

  /**
   * Handles actType 0. It fills the same fields as handleAutoLogin except uname, and stores
   * CODE_9_COPY. Instead of a login result it posts notifyLoginState(true, "online").
   */
  public void handleAutoLoginNoNotify(Map<String, String> retParams, boolean isSetInfoFromSrv) {
    if (NumberParser.isNumeric(retParams.get("uid"))) {
      userInfo.setSourceType(NumberParser.parseInt(retParams.get("uid"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      userInfo.setSessionId(retParams.get("sid"));
    }

    if (NumberParser.isNumeric(retParams.get("lev"))) {
      userInfo.setVipType(NumberParser.parseInt(retParams.get("lev"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("head"))) {
      userInfo.setPictureUrl(retParams.get("head"));
    }

    if (!TextUtils.isEmpty(retParams.get("nick"))) {
      userInfo.setEmail(retParams.get("nick"));
    }

    userInfo.setUserId(UserInfo.STATUS_ONE);
    userInfo.setSex(UserInfo.FLAG_NONE);

    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    if (NumberParser.isNumeric(retParams.get("dcmp3"))) {
      vipInfo.setMp3(NumberParser.parseInt(retParams.get("dcmp3"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("dcmkv"))) {
      vipInfo.setMkv(NumberParser.parseInt(retParams.get("dcmkv"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("dcape"))) {
      vipInfo.setApe(NumberParser.parseInt(retParams.get("dcape"), 0));
    }

    this.userInfo.bindListener(vipInfo);
    // Runs after bindListener. updateNickname only changes the email field, so swapping the two
    // calls does not change what is saved.
    updateNickname(retParams);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_9_COPY);
    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    final String UID = "login_uid";
    final String SID = "login_sid";
    final String NICKNAME = "login_nickname";
    final String HEADPIC = "login_headpic";

    final int uid = this.userInfo.getSourceType();
    final String sid = this.userInfo.getSessionId();
    final String nickname = this.userInfo.getEmail();
    final String headpic = this.userInfo.getPictureUrl();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);
    ConfigManager.put("", "login_type", UserInfo.CODE_9_COPY, false);
    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        ob.notifyLoginState(true, "online");
      }
    });

    Logger2.i(TAG, "autologin_no_login_notify succ");
  }

  /**
   * Expects the map's "userInfo" value to be a JSON string. A non-empty nickName replaces the
   * email field. A missing entry, invalid JSON or an empty nickName leaves it unchanged. The local
   * variable hides the field, so the field must be written as this.userInfo.
   */
  private void updateNickname(final Map<String, String> retParams) {
    String userInfo = retParams.get("userInfo");
    if (userInfo != null){
      try {
        JSONObject userInfoJson = new JSONObject(userInfo);
        String nickName = userInfoJson.optString("nickName");
        if (!TextUtils.isEmpty(nickName)){
          this.userInfo.setEmail(nickName);
        }
      }catch (Exception e){

      }
    }
  }

  /**
   * The caller must make sure a "userInfo" object exists, because it is read without a null check.
   * Unlike the map handlers, this one overwrites every field. Missing strings become "" through
   * optString, missing ints become 0, and vip_type becomes -1. sid comes from the top-level object
   * and the picture from pic120.
   */
  public void handleCodeLoginResult(final JSONObject jsonObj) {
    JSONObject userInfoJson = jsonObj.optJSONObject("userInfo");
    this.userInfo.setSourceType(userInfoJson.optInt("uid", 0));
    this.userInfo.setSessionId(jsonObj.optString("sid"));
    this.userInfo.setVipType(userInfoJson.optInt("lev", 0));
    this.userInfo.setPictureUrl(userInfoJson.optString("pic120"));
    this.userInfo.setEmail(userInfoJson.optString("nickName"));
    this.userInfo.setUserName(userInfoJson.optString("name"));

    this.userInfo.setUserId(UserInfo.STATUS_ONE);
    this.userInfo.setSex(UserInfo.FLAG_NONE);
    this.userInfo.setNickname(UserInfo.CODE_5);

    Listener vipInfo = new Listener();
    vipInfo.setVipLevel(userInfoJson.optInt("vip_lev", 0));
    vipInfo.setVipType(userInfoJson.optInt("vip_type", -1));
    vipInfo.setVipExpire(userInfoJson.optInt("vip_expire", 0));
    vipInfo.setNextAvailDate(userInfoJson.optString("next_avail_date"));
    vipInfo.setMp3(userInfoJson.optInt("mp3", 0));
    vipInfo.setMkv(userInfoJson.optInt("mkv", 0));
    vipInfo.setApe(userInfoJson.optInt("ape", 0));

    this.userInfo.bindListener(vipInfo);
    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);

    final String UID = "login_uid";
    final int uid = this.userInfo.getSourceType();

    final String SID = "login_sid";
    final String sid = this.userInfo.getSessionId();

    final String NICKNAME = "login_nickname";
    final String nickname = this.userInfo.getEmail();

    final String HEADPIC = "login_headpic";
    final String headpic = this.userInfo.getPictureUrl();

    final String USERNAME = "login_username";
    final String username = this.userInfo.getUserName();

    final String PASSWORD = "login_password";
    final String password = this.userInfo.getMobile();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);
    ConfigManager.put("", USERNAME, username, false);
    // As in handleNpLogin, login_password receives getMobile(). Nothing in this method sets that
    // value, so it comes from earlier state.
    ConfigManager.put("", PASSWORD, password, false);
    ConfigManager.put("", "login_type", UserInfo.CODE_5, false);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_5);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        // Sends the top-level msg, or "" when it is absent.
        ob.notifyLoginResult(true, jsonObj.optString("msg"), "-1");
      }
    });

    Logger2.i(TAG, "setCodeLoginResult nplogin succ");
  }

  /**
   * Takes most fields from the nested JSON through fillUserInfo and VIP data through applyVipInfo
   * with the non-dc keys. It then stores CODE_4. saveLoginCache(true) adds login_username and
   * login_password to the four common keys.
   */
  public void handleMobileLogin(Map<String, String> retParams) {
    fillUserInfo(retParams, userInfo);
    this.userInfo.setUserId(UserInfo.STATUS_ONE);
    this.userInfo.setSex(UserInfo.FLAG_NONE);
    this.userInfo.setNickname(UserInfo.CODE_4);

    applyVipInfo(retParams, false);
    this.userInfo.isVerified();

    // fillUserInfo already applies sid, but returns early when the nested JSON is missing or "{}",
    // so sid is applied again here.
    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      this.userInfo.setSessionId(retParams.get("sid"));
    }


    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    saveLoginCache(true);
    ConfigManager.put("", "login_type", UserInfo.CODE_4, false);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_4);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        // retParams is captured directly; the parameter is never reassigned, so it is effectively
        // final.
        ob.notifyLoginResult(true, retParams.get("result"), "-1");
      }
    });
    Logger2.i(TAG, "setMobileLoginResult succ");
  }

  /**
   * Reads the same keys as handleQqLogin and also sets CODE_1 on userInfo through setNickname. The
   * code it writes to login_type and setLoginType, however, is CODE_8.
   */
  public void handleQqLoginResult(Map<String, String> retParams) {
    if (NumberParser.isNumeric(retParams.get("uid"))) {
      this.userInfo.setSourceType(NumberParser.parseInt(retParams.get("uid"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      this.userInfo.setSessionId(retParams.get("sid"));
    }

    if (NumberParser.isNumeric(retParams.get("lev"))) {
      this.userInfo.setVipType(NumberParser.parseInt(retParams.get("lev"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("head"))) {
      this.userInfo.setPictureUrl(retParams.get("head"));
    }

    if (!TextUtils.isEmpty(retParams.get("uname"))) {
      this.userInfo.setUserName(retParams.get("uname"));
    }

    if (!TextUtils.isEmpty(retParams.get("qqname"))) {
      this.userInfo.setEmail(retParams.get("qqname"));
    }


    this.userInfo.setUserId(UserInfo.STATUS_ONE);
    this.userInfo.setSex(UserInfo.FLAG_NONE);
    this.userInfo.setNickname(UserInfo.CODE_1);

    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    if (NumberParser.isNumeric(retParams.get("mp3"))) {
      vipInfo.setMp3(NumberParser.parseInt(retParams.get("mp3"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("mkv"))) {
      vipInfo.setMkv(NumberParser.parseInt(retParams.get("mkv"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("ape"))) {
      vipInfo.setApe(NumberParser.parseInt(retParams.get("ape"), 0));
    }
  updateNickname(retParams);
    this.userInfo.bindListener(vipInfo);

    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    final Map<String, String> retData = retParams;
    final String UID = "login_uid";
    final int uid = this.userInfo.getSourceType();

    final String SID = "login_sid";
    final String sid = this.userInfo.getSessionId();

    final String NICKNAME = "login_nickname";
    final String nickname = this.userInfo.getEmail();

    final String HEADPIC = "login_headpic";
    final String headpic = this.userInfo.getPictureUrl();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);

    ConfigManager.put("", "login_type", UserInfo.CODE_8, false);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_8);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        ob.notifyLoginResult(true, retData.get("result"), "-1");
      }
    });

    Logger2.i(TAG, "qqlogin succ");
  }

  /**
   * Reads the same keys as the QQ handlers, including qqname for the email field, and stores
   * CODE_9 both on userInfo and as the login type.
   */
  public void handleThirdPartyLogin(Map<String, String> retParams){
    if (NumberParser.isNumeric(retParams.get("uid"))) {
      this.userInfo.setSourceType(NumberParser.parseInt(retParams.get("uid"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("sid"))) {
      this.userInfo.setSessionId(retParams.get("sid"));
    }

    if (NumberParser.isNumeric(retParams.get("lev"))) {
      this.userInfo.setVipType(NumberParser.parseInt(retParams.get("lev"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("head"))) {
      this.userInfo.setPictureUrl(retParams.get("head"));
    }

    if (!TextUtils.isEmpty(retParams.get("uname"))) {
      this.userInfo.setUserName(retParams.get("uname"));
    }

    if (!TextUtils.isEmpty(retParams.get("qqname"))) {
      this.userInfo.setEmail(retParams.get("qqname"));
    }


    this.userInfo.setUserId(UserInfo.STATUS_ONE);
    this.userInfo.setSex(UserInfo.FLAG_NONE);
    this.userInfo.setNickname(UserInfo.CODE_9);

    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    if (NumberParser.isNumeric(retParams.get("mp3"))) {
      vipInfo.setMp3(NumberParser.parseInt(retParams.get("mp3"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("mkv"))) {
      vipInfo.setMkv(NumberParser.parseInt(retParams.get("mkv"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("ape"))) {
      vipInfo.setApe(NumberParser.parseInt(retParams.get("ape"), 0));
    }
    // The nested nickName, when present, wins over qqname, because this call comes after the email
    // field was set.
    updateNickname(retParams);
    this.userInfo.bindListener(vipInfo);

    UserInfoManagerHolder.getInstance().saveUserInfo(this.userInfo);
    final Map<String, String> retData = retParams;
    final String UID = "login_uid";
    final int uid = this.userInfo.getSourceType();

    final String SID = "login_sid";
    final String sid = this.userInfo.getSessionId();

    final String NICKNAME = "login_nickname";
    final String nickname = this.userInfo.getEmail();

    final String HEADPIC = "login_headpic";
    final String headpic = this.userInfo.getPictureUrl();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);

    ConfigManager.put("", "login_type", UserInfo.CODE_9, false);
    UserInfoManagerHolder.getInstance().setLoginType(UserInfo.CODE_9);

    EventCenter.getInstance().asyncNotify(EventKeys.LOGIN_EVENT, new Caller<EventData>() {
      @Override public void call() {
        ob.notifyLoginResult(true, retData.get("result"), "-1");
      }
    });

    Logger2.i(TAG, "set3RDUUID_CarLoginResult qqlogin succ");
  }

  /**
   * 会员信息处理
   */
  private void applyVipInfo(Map<String, String> retParams, boolean isDC) {
    // When "isNewUser" is non-empty, only the exact text "true" marks the user verified; any other
    // value, for example "false" or "1", clears it. When the key is absent, the verified flag
    // keeps its earlier value.
    boolean isVerified = false;
    if (!TextUtils.isEmpty(retParams.get("isNewUser"))) {
      String userFlag = retParams.get("isNewUser");
      String flag = "true";
      isVerified = flag.equals(userFlag);
      userInfo.setVerified(isVerified);
    }

    Listener vipInfo = new Listener();
    if (NumberParser.isNumeric(retParams.get("vip_lev"))) {
      vipInfo.setVipLevel(NumberParser.parseInt(retParams.get("vip_lev"), 0));
    }

    if (NumberParser.isNumeric(retParams.get("vip_type"))) {
      vipInfo.setVipType(NumberParser.parseInt(retParams.get("vip_type"), -1));
    }

    if (NumberParser.isNumeric(retParams.get("vip_expire"))) {
      vipInfo.setVipExpire(NumberParser.parseInt(retParams.get("vip_expire"), 0));
    }

    if (!TextUtils.isEmpty(retParams.get("next_avail_date"))) {
      vipInfo.setNextAvailDate(retParams.get("next_avail_date"));
    }

    // isDC selects the dc-prefixed media keys. The only caller in this class passes false, so the
    // plain mp3, mkv and ape keys are read.
    if (isDC) {
      if (NumberParser.isNumeric(retParams.get("dcmp3"))) {
        vipInfo.setMp3(NumberParser.parseInt(retParams.get("dcmp3"), 0));
      }

      if (NumberParser.isNumeric(retParams.get("dcmkv"))) {
        vipInfo.setMkv(NumberParser.parseInt(retParams.get("dcmkv"), 0));
      }

      if (NumberParser.isNumeric(retParams.get("dcape"))) {
        vipInfo.setApe(NumberParser.parseInt(retParams.get("dcape"), 0));
      }
    } else {
      if (NumberParser.isNumeric(retParams.get("mp3"))) {
        vipInfo.setMp3(NumberParser.parseInt(retParams.get("mp3"), 0));
      }

      if (NumberParser.isNumeric(retParams.get("mkv"))) {
        vipInfo.setMkv(NumberParser.parseInt(retParams.get("mkv"), 0));
      }

      if (NumberParser.isNumeric(retParams.get("ape"))) {
        vipInfo.setApe(NumberParser.parseInt(retParams.get("ape"), 0));
      }
    }

    // Replaces the Listener bound earlier on userInfo with this new one.
    userInfo.bindListener(vipInfo);
  }

  /**
   * Writes the four common cache keys from the current userInfo. With the flag set it also writes
   * getUserName() under login_username and getMobile() under login_password. The only caller
   * passes true.
   */
  private void saveLoginCache(boolean isCacheLoginInfo) {
    final String UID = "login_uid";
    final int uid = userInfo.getSourceType();

    final String SID = "login_sid";
    final String sid = userInfo.getSessionId();

    final String NICKNAME = "login_nickname";
    final String nickname = userInfo.getEmail();

    final String HEADPIC = "login_headpic";
    final String headpic = userInfo.getPictureUrl();

    ConfigManager.put("", UID, "" + uid, false);
    ConfigManager.put("", SID, sid, false);
    ConfigManager.put("", NICKNAME, nickname, false);
    ConfigManager.put("", HEADPIC, headpic, false);

    if (isCacheLoginInfo) {
      ConfigManager.put("", "login_username", userInfo.getUserName(), false);
      ConfigManager.put("", "login_password", userInfo.getMobile(), false);
    }
  }

  /**
   * 用户信息处理
   */
  public void fillUserInfo(Map<String, String> retParams, UserInfo user) {
    // A missing value or the literal "{}" is logged and the method returns, leaving user
    // unchanged; even whitespace such as "{ }" is parsed instead. Each later field is applied only
    // when its optString value is non-empty, so absent keys never clear existing data.
    String userInfoDate = retParams.get("userInfo");
    if (userInfoDate == null || userInfoDate.equals("{}")) {
      Logger2.e( "userinfo数据:", userInfoDate);
      return;
    }
    try {
      JSONObject userInfoObj = new JSONObject(userInfoDate);

      String birthday = userInfoObj.optString("birthday");
      if (!TextUtils.isEmpty(birthday)) {
        user.setBirthday(birthday);
      }
      String pwdEmail = userInfoObj.optString("pwdEmail");
      if (!TextUtils.isEmpty(pwdEmail)) {
        user.setPwdEmail(pwdEmail);
      }
      String sysTag = userInfoObj.optString("sysTag");
      if (!TextUtils.isEmpty(sysTag)) {
        user.setSysTag(sysTag);
      }
      String constellation = userInfoObj.optString("constellation");
      if (!TextUtils.isEmpty(constellation)) {
        user.setConstellation(constellation);
      }
      String followCnt = userInfoObj.optString("followCnt");
      if (!TextUtils.isEmpty(followCnt)) {
        // The text is parsed with 0 as the fallback argument to NumberParser.parseInt.
        user.setFollowCount(NumberParser.parseInt(followCnt, 0));
      }
      String resource = userInfoObj.optString("resource");
      if (!TextUtils.isEmpty(resource)) {
        user.setResource(resource);
      }
      String score = userInfoObj.optString("score");
      if (!TextUtils.isEmpty(score)) {
        user.setScore(NumberParser.parseInt(score, 0));
      }
      String qrCode = userInfoObj.optString("qrCode");
      if (!TextUtils.isEmpty(qrCode)) {
        user.setQrCode(qrCode);
      }
      String passwordAnswer = userInfoObj.optString("passwordAnswer");
      if (!TextUtils.isEmpty(passwordAnswer)) {
        user.setPasswordAnswer(passwordAnswer);
      }
      String regtm = userInfoObj.optString("regtm");
      if (!TextUtils.isEmpty(regtm)) {
        user.setRegisterTime(regtm);
      }
      String passwordQuestion = userInfoObj.optString("passwordQuestion");
      if (!TextUtils.isEmpty(passwordQuestion)) {
        user.setPasswordQuestion(passwordQuestion);
      }
      String residentCity = userInfoObj.optString("residentCity");
      if (!TextUtils.isEmpty(residentCity)) {
        user.setResidentCity(residentCity);
      }
      String address = userInfoObj.optString("address");
      if (!TextUtils.isEmpty(address)) {
        user.setAddress(address);
      }
      String fansCnt = userInfoObj.optString("fansCnt");
      if (!TextUtils.isEmpty(fansCnt)) {
        user.setFansCount(fansCnt);
      }
      String gender = userInfoObj.optString("gender");
      if (!TextUtils.isEmpty(gender)) {
        user.setGender(NumberParser.parseInt(gender, 0));
      }
      String qq = userInfoObj.optString("qq");
      if (!TextUtils.isEmpty(qq)) {
        user.setQq(qq);
      }
      String pwdPhone = userInfoObj.optString("pwdPhone");
      if (!TextUtils.isEmpty(pwdPhone)) {
        user.setPwdPhone(pwdPhone);
      }
      String signature = userInfoObj.optString("signature");
      if (!TextUtils.isEmpty(signature)) {
        user.setSignature(signature);
      }

      // The nested uid overrides any uid set earlier on the same object.
      String uid = userInfoObj.optString("uid");
      if (!TextUtils.isEmpty(uid)) {
        user.setSourceType(NumberParser.parseInt(uid, 0));
      }

      String name = userInfoObj.optString("name");
      if (!TextUtils.isEmpty(name)) {
        user.setUserName(name);
      }

      // The top-level uname runs after the nested name and so wins over it. It is written to the
      // userInfo field rather than to user; the only caller passes that same field.
      String uname = retParams.get("uname");
      if(!TextUtils.isEmpty(uname)){
        userInfo.setUserName(uname);
      }

      // The JSON "password" value is stored through setMobile. saveLoginCache later writes that
      // value under login_password.
      String password = userInfoObj.optString("password");
      if (!TextUtils.isEmpty(password)) {
        user.setMobile(password);
      }

      // Reads sid from the top-level map, not from the nested JSON.
      String sid = retParams.get("sid");
      if (!TextUtils.isEmpty(sid)) {
        user.setSessionId(sid);
      }

      // The nested "level" key feeds setVipType, like "lev" in the other handlers.
      String vipType = userInfoObj.optString("level");
      if (!TextUtils.isEmpty(vipType)) {
        user.setVipType(NumberParser.parseInt(vipType, 0));
      }

      String headpic = userInfoObj.optString("pic300");
      if (!TextUtils.isEmpty(headpic)) {
        user.setPictureUrl(headpic);
      }

      String pic = userInfoObj.optString("pic");
      if (!TextUtils.isEmpty(pic)) {
        user.setPic(pic);
      }

      // Runs last, so a nested nickName decides the email field that is later cached as
      // login_nickname.
      String nickName = userInfoObj.optString("nickName");
      if (!TextUtils.isEmpty(nickName)) {
        user.setEmail(nickName);
      }
    } catch (Throwable e) {
      Logger2.e(TAG, "setUserInfo exception : " + e.getMessage());
      e.printStackTrace();
    }

    user.getSourceType();
  }
}

/*
 * Backend stand-in, accounts area: sign-in (one-click, password, SMS code), register, password
 * reset, log out, cancel the account, profile and avatar upload, family members and the health
 * standards of each account. SMS codes are printed to the log. Passwords arrive RSA-encrypted
 * with the app's Constant.RSA_KEY; the private half is held here only.
 */
package com.tornedex.backend;

import com.tornedex.user.utils.StandardAnalysis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Keeps accounts in memory and registers the sign-in, profile, member and standard calls on the
 * Backend. Registering, logging in or one-click sign-in stores a random UUID token against the
 * userNo in the backend's session map; one-click sign-in also creates an account for an unknown
 * number. account(call) then resolves call.user() and answers code 0003 when no account matches.
 * sendSmsCode refuses type 01 for a registered phone and every other type for an unregistered one.
 * Six-digit codes are held under type + ":" + phone and removed once they match, so each code
 * works once. A single counter numbers both accounts and members, starting at 10000: the first
 * account is 10000 and its primary member 10001. Each new account gets a primary default member
 * and a copy of StandardAnalysis.DEFAULT_STANDARD. Deleting the default member flags the first
 * member in the list as default.
 */
public class UserApi {
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgXWPoOMLOXuJqb3bZfNTFAimeINp3cJpuSYvHJuOTNGhIydGB21HCWCZka5M/ENnT2orRqMNGoPbL4SCtcr0tRTX6bmmQ3wfXKVXoAvMVfLDnFybimRjX5a4plqhJwIM2oIHtN9Ta5Tf2sYEP9u+2Ja4hmPGOZld2JYzsJ4aNTktLyAp/KzUkDVDKWZyEGx5feQ8l0PYvpf6zf9Q4vD0OH5Nw2naVrE5Nx7eyriwCjO+C3SsIF5FOp7nbJTadk3bGOoruOXAWeAgMYElfDJNg70m952sfnn/ZNDJpVIEFbi4kChGtHky4YIK6kC9p2IqvyaDj71JME5Jj+Ze0JF8DKW4WgvoW7vBIl2n+vWbXWSUQs+U1xBtAF7vYskYflGGPpKmzZALp40DBr4ZzWdA3plG9bw6NpU8cGrABfxYooF8YWLxrgMNk1AV9v4C/cg0lCOZIUSEw7mrTLBQLWT4WexCTUzwYj+s0AX5SGg8QegUgmFyY0rjJuzwf45HGqSofxj0UEfQbqnp8MGn27jYOJ3JTlwGpEFk/PGp/lMNXU0sEJ2LJCpxciHM3dcDuMvG9TDQQOctCR3iNTHZpb6nwqGE6OPd7KqGQeQ7+Ajx86LYTE//vk7YQPYRS5uXQtODOKz94Mb70KvcQ7SFNX/U8G2c19eUm0vTBV1iQiS8mfpBmQf3+8RR25AF5l9HZ7FSE7OpAzLP19NvgRCRRdyNSN4f5Hzn9iSHmnhLp9YTl06GhZAqO1Aml90Bqtq5Slms38aE3o8cacJH1F0t95KzRJDCh559SWfWwZAcnr=";
    private static final String[] MEMBER_FIELDS = {"nickName", "userPic", "gender", "phone", "height", "weight",
            "isSportsMan", "targetWeight", "birthday"};
    private static final String[] PROFILE_FIELDS = {"realName", "nickName", "email", "birthday", "gender", "userPic"};

    /** One account: its profile (userInfo), password, members and standards. */
    public static class Account {
        public final String userNo;
        public final String phone;
        public final JSONObject info = new JSONObject();
        public final List<JSONObject> members = new ArrayList<>();
        String password;
        JSONObject standard;

        Account(String userNo, String phone) {
            this.userNo = userNo;
            this.phone = phone;
        }
    }

    private final Backend backend;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The last code sent, as the phone shows it (the start command types it for `@sms`). */
    public volatile String lastSms = "";
    private final Random random = new Random();
    private int nextId = 10000;

    public UserApi(Backend b) {
        backend = b;
        b.on("sendSmsCode", this::sendSmsCode);
        b.on("register", call -> {
            String phone = phone(call.params);
            if (byPhone(phone) != null) throw new Backend.ApiError("该手机号已注册");
            checkCode("01", phone, call.params.optString("authCode"));
            Account a = create(phone);
            a.password = decrypt(call.params.getString("password"));
            return signIn(a);
        });
        b.on("login", call -> {
            Account a = byPhone(phone(call.params));
            if ("1".equals(call.params.optString("type"))) {
                if (a == null) throw new Backend.ApiError("该手机号未注册");
                checkCode("02", a.phone, call.params.optString("authCode"));
            } else if (a == null || a.password == null || !a.password.equals(decrypt(call.params.getString("password")))) {
                throw new Backend.ApiError("手机号或密码错误");
            }
            return signIn(a);
        });
        b.on("oneKeyLogin", call -> {
            // the one-click sign-in stand-in's token is "<the machine's number>-<random>"
            String phone = call.params.getString("accessToken").split("-")[0];
            if (!phone.matches("\\d{11}")) throw new Backend.ApiError("一键登录认证失败");
            Account a = byPhone(phone);
            return signIn(a != null ? a : create(phone));
        });
        b.on("updatePwd", call -> {
            Account a = byPhone(phone(call.params));
            if (a == null) throw new Backend.ApiError("该手机号未注册");
            checkCode("03", a.phone, call.params.optString("authCode"));
            a.password = decrypt(call.params.getString("password"));
            return new JSONObject();
        });
        b.on("logout", call -> {
            if (call.token != null) backend.sessions.remove(call.token);
            return new JSONObject();
        });
        b.on("closeUser", call -> {
            Account a = account(call);
            checkCode("09", a.phone, call.params.optString("authCode"));
            accounts.remove(a.userNo);
            backend.sessions.values().removeIf(a.userNo::equals);
            return new JSONObject();
        });
        b.on("userInfo", call -> new JSONObject(account(call).info.toString()));
        b.on("modifyUserInfo", call -> {
            Account a = account(call);
            copy(call.params, a.info, PROFILE_FIELDS);
            // the account holder is the primary member
            copy(call.params, a.members.get(0), "nickName", "userPic", "gender", "birthday");
            return new JSONObject();
        });
        b.on("upload", call -> {
            account(call);
            byte[] file = call.files.get("file");
            if (file == null) throw new Backend.ApiError("没有上传文件");
            return new JSONObject().put("path", backend.store(UUID.randomUUID() + ".jpg", file));
        });
        b.on("userMemberList", call -> new JSONObject().put("membersList", new JSONArray(account(call).members)));
        b.on("modifyUserMember", this::modifyUserMember);
        b.on("queryStandard", call -> new JSONObject().put("userStandard", account(call).standard));
        b.on("setStandard", call -> {
            JSONObject standard = account(call).standard;
            JSONArray list = call.params.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                String code = list.getJSONObject(i).getString("code");
                JSONObject content = list.getJSONObject(i).getJSONObject("content");
                if (standard.getJSONObject("BF").has(code)) {
                    standard.getJSONObject("BF").put(code, content); // body fat projects come one by one
                } else if (standard.has(code)) {
                    for (Iterator<String> keys = content.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        standard.getJSONObject(code).put(key, content.getJSONObject(key));
                    }
                } else {
                    throw new Backend.ApiError("未知的标准: " + code);
                }
            }
            return new JSONObject();
        });
    }

    /** The members of an account (empty when there is no such account), the default one flagged isDefault 1. */
    public List<JSONObject> members(String userNo) {
        Account a = accounts.get(userNo);
        return a == null ? new ArrayList<>() : a.members;
    }

    /** A member of the account by id, or ApiError. */
    public JSONObject member(String userNo, String id) throws Backend.ApiError {
        for (JSONObject m : members(userNo)) {
            if (m.optString("id").equals(id)) return m;
        }
        throw new Backend.ApiError("成员不存在");
    }

    public Account account(String userNo) {
        return accounts.get(userNo);
    }

    /** Every account (the circle's user search). */
    public Collection<Account> accounts() {
        return accounts.values();
    }

    private Object sendSmsCode(Backend.Call call) throws Backend.ApiError, JSONException {
        String phone = phone(call.params);
        String type = call.params.getString("type");
        if ("01".equals(type) == (byPhone(phone) != null)) {
            throw new Backend.ApiError("01".equals(type) ? "该手机号已注册" : "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, code);
        lastSms = code;
        Backend.log("SMS to " + phone + " (type " + type + "): " + code);
        return new JSONObject();
    }

    private Object modifyUserMember(Backend.Call call) throws Backend.ApiError, JSONException {
        Account a = account(call);
        JSONObject p = call.params;
        String operate = p.getString("operate");
        if ("1".equals(operate)) {
            if (p.optString("nickName").trim().isEmpty()) throw new Backend.ApiError("昵称不能为空");
            JSONObject m = newMember();
            copy(p, m, MEMBER_FIELDS);
            a.members.add(m);
            return new JSONObject().put("id", m.getString("id"));
        }
        JSONObject m = member(a.userNo, p.optString("id"));
        if ("2".equals(operate)) {
            copy(p, m, MEMBER_FIELDS);
            if ("1".equals(p.optString("isDefault"))) {
                for (JSONObject other : a.members) other.put("isDefault", 0);
                m.put("isDefault", 1);
            }
        } else if ("3".equals(operate)) {
            if (m.getInt("isPrimary") == 1) throw new Backend.ApiError("主账号不能删除");
            a.members.remove(m);
            if (m.getInt("isDefault") == 1) a.members.get(0).put("isDefault", 1);
        } else {
            throw new Backend.ApiError("未知操作: " + operate);
        }
        return new JSONObject();
    }

    private Account account(Backend.Call call) throws Backend.ApiError {
        Account a = accounts.get(call.user());
        if (a == null) throw new Backend.ApiError("0003", "login expired");
        return a;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) return a;
        }
        return null;
    }

    private static String phone(JSONObject params) throws Backend.ApiError {
        String phone = params.optString("phone").trim();
        if (!phone.matches("\\d{11}")) throw new Backend.ApiError("手机号格式不正确");
        return phone;
    }

    private void checkCode(String type, String phone, String code) throws Backend.ApiError {
        if (code.isEmpty() || !code.equals(smsCodes.get(type + ":" + phone))) throw new Backend.ApiError("验证码错误");
        smsCodes.remove(type + ":" + phone);
    }

    private Account create(String phone) throws JSONException {
        Account a = new Account(String.valueOf(nextId++), phone);
        a.info.put("userNo", a.userNo).put("phone", phone).put("userPic", "").put("realName", "")
                .put("nickName", "用户" + phone.substring(7)).put("email", "").put("birthday", "").put("gender", "");
        JSONObject primary = newMember().put("isDefault", 1).put("isPrimary", 1);
        copy(a.info, primary, "nickName", "phone");
        a.members.add(primary);
        a.standard = new JSONObject(StandardAnalysis.DEFAULT_STANDARD);
        accounts.put(a.userNo, a);
        return a;
    }

    private JSONObject newMember() throws JSONException {
        JSONObject m = new JSONObject().put("id", String.valueOf(nextId++)).put("isDefault", 0).put("isPrimary", 0);
        for (String field : MEMBER_FIELDS) m.put(field, "");
        return m;
    }

    private JSONObject signIn(Account a) throws JSONException {
        String token = UUID.randomUUID().toString();
        backend.sessions.put(token, a.userNo);
        return new JSONObject().put("token", token).put("username", "u" + a.userNo);
    }

    private static void copy(JSONObject from, JSONObject to, String... fields) throws JSONException {
        for (String field : fields) {
            if (from.has(field)) to.put(field, from.getString(field));
        }
    }

    private static String decrypt(String password) throws Backend.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(password)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Backend.ApiError("密码无法解密");
        }
    }
}

package com.player.sdk.live;

// 预定义参数数组,没有需要手动添加;
public interface ParamKeys {
    // 公共参数
    public static String[] commonKeys = new String[] { "ver", "p1", "p2",
            "p3", "ac", "err", "pt", "ut", "uid", "lc", "auid", "uuid", "cid",
            "pid", "vid", "vlen", "ch", "ry", "ty", "vt", "url", "ref", "pv",
            "py", "st", "ilu", "pcode", "weid", "ap", "prg", "zid", "lid", "nt", "utyp", "bt", "tc", "sid", "custid" };

    // 类型参数
    public static String[] statKeys = new String[] { "p1", "p2", "p3", "uuid",
            "mac", "nt", "os", "osv", "app", "bd", "xh", "ro", "r" };
}

package net.peltavel.entity;

/**
 * 版本信息实体类
 */
public class HuaKeVersion {

}

package net.peltavel.entity;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.bpd;
import unnamed.bqb;

/**
 * 消息实体
 * 
 * 
 */
public class HuakeMsg implements Serializable
{
	private static final long serialVersionUID = -4260909675284202336L;
	private ArrayList<String> messages;// 消息
	private bpd entry;// 用户实体

	public HuakeMsg()
	{
		super();
		// Both constructors create the list, so messages is never null and getMsgCount() starts at
		// 0.
		this.messages = new ArrayList<String>();
	}

	public HuakeMsg(bpd entry)
	{
		super();
		this.entry = entry;
		this.messages = new ArrayList<String>();
	}

	public bpd getEntry()
	{
		return entry;
	}

	public void setEntry(bpd entry)
	{
		this.entry = entry;
	}

	public int getMsgCount()
	{
		return messages.size();
	}

	/**
	 * Returns the live list, so changes made through it change getMsgCount().
	 */
	public ArrayList<String> getMessages()
	{
		return messages;
	}

	public void addMessage(bqb message)
	{
		// Keeps only the String from message.c(); a null message throws NullPointerException.
		messages.add(message.c());
	}

	public void clearMessage()
	{
		messages.clear();
	}
}

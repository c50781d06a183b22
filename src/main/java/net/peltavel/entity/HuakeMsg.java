/*
 * Groups the bodies of incoming chat messages under one Smack roster entry. Callers add messages
 * with addMessage, read the count or list, and empty it with clearMessage. Both constructors
 * create the list, so it is non-null from the start.
 */
package net.peltavel.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Message;

/**
 * 消息实体
 * 
 * 
 */
public class HuakeMsg implements Serializable
{
	private static final long serialVersionUID = -4260909675284202336L;
	/**
	 * Only message bodies are kept, not sender or time; the list is created in each constructor
	 * and has no setter.
	 */
	private ArrayList<String> messages;// 消息
	private RosterEntry entry;// 用户实体

	public HuakeMsg()
	{
		super();
		this.messages = new ArrayList<String>();
	}

	/**
	 * The entry may be left null here and set later through setEntry.
	 */
	public HuakeMsg(RosterEntry entry)
	{
		super();
		this.entry = entry;
		this.messages = new ArrayList<String>();
	}

	public RosterEntry getEntry()
	{
		return entry;
	}

	public void setEntry(RosterEntry entry)
	{
		this.entry = entry;
	}

	public int getMsgCount()
	{
		return messages.size();
	}

	/**
	 * Returns the live list, so changes made by the caller show up in getMsgCount and are undone
	 * by clearMessage.
	 */
	public ArrayList<String> getMessages()
	{
		return messages;
	}

	public void addMessage(Message message)
	{
		// Keeps only the String from message.getBody(); a null message throws NullPointerException.
		messages.add(message.getBody());
	}

	public void clearMessage()
	{
		messages.clear();
	}
}

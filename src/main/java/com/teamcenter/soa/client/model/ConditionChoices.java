package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.SessionHandler;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.soa.internal.client.model.DynamicLov;
import com.teamcenter.soa.internal.client.model.DynamicLovInfo;
import com.teamcenter.soa.internal.client.model.DynamicLovValues;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Container class for storing a set of choices for a given property that are resolvable based on administrator defined conditions.
 * Each choice is paired with a condition; only choices whose condition is currently true are returned.
 * 
 */
public class ConditionChoices<CCT> {

	/**
	 * The one condition every resolver always treats as true. Choices added without a condition
	 * use it.
	 */
	public static final String IS_TRUE = "isTrue"; //$NON-NLS-1$
	
	private Vector<Choice<CCT>> choices = new Vector<Choice<CCT>>();
	private ConditionResolver resolver = null;
	
	/**
	 * Constructor
	 */
	public ConditionChoices() {
		this(null);
	}
	
	/**
	 * Constructor
	 * @param connection The connection whose session conditions are used; may be null.
	 */
	public ConditionChoices(Connection connection) {
		// A null connection gives a resolver that accepts only IS_TRUE.
		resolver = getResolver(connection);
	}
	
	/**
	 * Method which handles the one time registration of a ConditionResolver for the connection's
	 * ModelManager. An existing resolver registered on the ModelManager is re-used.
	 * 
	 * @param connection The connection, or null for a resolver that only knows the default condition.
	 * @return The resolver for this connection.
	 */
	private ConditionResolver getResolver(Connection connection) {
		if (connection == null) {
			// Default implementation when null Connection specified. This always resolves to the default case (I.E. Choice<isTrue>)
			return new ConditionResolver();
		}
		ModelManager modelManager = connection.getModelManager();
		// The cast requires the ModelManagerImpl implementation. Reusing a registered resolver
		// keeps one ConditionResolver per ModelManager.
		Iterator<SessionHandler> handlers = ((ModelManagerImpl)modelManager).getSharedSessionHandlers().iterator();
		SessionHandler sh;
		while (handlers.hasNext()) {
			sh = handlers.next();
			if (sh instanceof ConditionResolver) {
				// Re-use the existing resolver created for this modelManager
				return (ConditionResolver) sh;
			}
		}
		// The new resolver is primed from the current user session before registration, so its
		// conditions are correct before the first session event.
		ConditionResolver resolver = new ConditionResolver();
		ModelObject userSession = modelManager.getUserSessionObject();
		if (userSession != null) {
			resolver.localSessionChange(userSession);
		}
		modelManager.addSharedSessionHandler(resolver);
		return resolver;
	}
	
	public void addChoice(CCT choice) {
		choices.add(new Choice<CCT>(IS_TRUE, choice));
	}
	
	public void addChoice(String condition, CCT choice) {
		choices.add(new Choice<CCT>(condition, choice));
	}
	
	/**
	 * Returns the first true choice in insertion order, or null if none is true. A dynamic element
	 * is resolved and stored back, so later calls return the resolved value.
	 */
	public CCT getFirst() {
		for (Choice<CCT> choice : choices) {
			if (resolver.isATrueCondition(choice.condition)) {
				if (choice.element instanceof DynamicLovInfo) {
					choice.element = (CCT) ((DynamicLovInfo)choice.element).resolve();
				}
				else if (choice.element instanceof DynamicLov) {
					choice.element = (CCT) ((DynamicLov)choice.element).resolve();
				}
				return choice.element;
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @return the first element from the choice set without removing it from the list. Will not reduce dynamic choices to static elements, therefor 
	 * this is not guaranteed to represent what will ultimately hit the server.
	 */
	public CCT peek() {
		if (choices.size() == 0) return null;
		return choices.get(0).element;
	}
	
	public String peekAtCondition() {
		if (choices.size() == 0) return null;
		return choices.get(0).condition;
	}
	
	/**
	 * A DynamicLovValues choice is replaced by its resolved values. They are appended at the end
	 * with IS_TRUE, which moves them after the other choices.
	 */
	public List<CCT> getAll() {
		List<CCT> everything = new ArrayList<CCT>();
		for (Choice<CCT> choice : choices) {
			if (resolver.isATrueCondition(choice.condition)) {
				if (choice.element instanceof DynamicLovValues) {
					// Replace the dynamic choice by its resolved values and start over.
					Vector<CCT> elements = (Vector<CCT>) (Vector<?>) ((DynamicLovValues)choice.element).resolve();
					// The loop returns right after this removal, so the iterator is never advanced
					// on the changed Vector.
					choices.remove(choice);
					for (CCT element : elements) {
						addChoice(element);
					}
					return getAll();
				}
				everything.add(choice.element);
			}
		}
		return everything;
	}
	
	/**
	 * Ignores conditions and resolves nothing; dynamic entries come back unresolved.
	 */
	public List<CCT> getAllElements() {
		List<CCT> everything = new ArrayList<CCT>();
		for (Choice<CCT> choice : choices) {
			everything.add(choice.element);
		}
		return everything;
	}
	
	@SuppressWarnings("hiding")
	private class Choice<CCT> {
		
		final String condition;
		CCT element;
		
		private Choice(String condition, CCT element) {
			// A null condition becomes IS_TRUE.
			this.condition = condition == null ? IS_TRUE : condition;
			this.element = element;
		}
	}
	
	/**
	 * Class which gathers configured administration conditions that are marked as true and 
	 * provides logic to decided which choices are resolvable.
	 * This information is held in a SessionHandler which keeps track of the true condition set 
	 * and gets notified whenever the session changes. One instance is registered per ModelManager.
	 *
	 */
	private static class ConditionResolver extends SessionHandler {

		private Set<String> trueConditions = new HashSet<String>();
		
		public ConditionResolver() {
			trueConditions.add(IS_TRUE); // The prime condition (The default true)
		}

		@Override
		public void localSessionChange(ModelObject session) {
			setTrueCondtions(session);
		}

		@Override
		public void sharedSessionChange(ModelObject session) {
			setTrueCondtions(session);
		}
		
		private void setTrueCondtions(ModelObject session) {
			// Rebuilt from scratch on every session change, so conditions dropped on the server
			// stop being true. IS_TRUE is re-added so it always holds.
			trueConditions.clear();
			trueConditions.add(IS_TRUE);
			try {
				// Server administered list of conditions that are true.
				for (String condition : session.getPropertyObject("fnd0isTrueConditions").getStringArrayValue()) { //$NON-NLS-1$
					trueConditions.add(condition);
				}
			}
			catch (NotLoadedException e) {
				// Only the default condition stays true
			}
		}
		
		private boolean isATrueCondition(String condition) {
			return trueConditions.contains(condition);
		}
	}
}

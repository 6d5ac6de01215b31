/*
 * Runs each IdentityManager operation in-process against a local servant object, passing arguments
 * as Java references with no marshalling. Every method follows one sequence: fill a fresh Current
 * with the operation name, Normal mode and the caller's context map; wrap it in a Direct that
 * yields the servant; cast that servant to IdentityManager; call the servant method of the same
 * name with the arguments plus the Current; and destroy the Direct in a finally block. A servant
 * of the wrong type surfaces as OperationNotExistException, and any Ice LocalException raised by
 * the servant call is rethrown inside NonRepeatable. No state is kept between calls, since each
 * call builds and discards its own Current and Direct.
 */
package com.syvatia.is.idstar;

import Ice.Current;
import Ice.LocalException;
import Ice.OperationMode;
import Ice.OperationNotExistException;
import Ice._ObjectDelD;

import IceInternal.Direct;
import IceInternal.NonRepeatable;

import java.util.Map;

/**
 * Collocated delegate: dispatches IdentityManager calls straight to the local
 * servant, always releasing the direct dispatch afterwards.
 */
public final class _IdentityManagerDelD extends _ObjectDelD implements _IdentityManagerDel {
	/**
	 * Every method below repeats this pattern, so the step comments here cover them all. The
	 * Current built here travels to the servant as its last argument, so the servant sees the
	 * identity, facet, operation name and context that __initCurrent recorded.
	 */
	public boolean addGroupToContainer(String aiID, Group groupName,
			String groupContainerDN, Map __ctx) throws NonRepeatable {
		// A new Current per call, so concurrent invocations through this delegate never share
		// dispatch data.
		Current __current = new Current();
		// Records the operation name, Normal mode and __ctx in the Current. The name string here
		// is what lands in __current.operation and in the OperationNotExistException below, and it
		// matches the method name character for character. Normal rather than Idempotent tells the
		// runtime this call is not to be silently repeated.
		__initCurrent(__current, "addGroupToContainer",
				OperationMode.Normal, __ctx);
		// Built outside the try block. If construction throws, no Direct exists and nothing needs
		// destroying, so the finally below only runs once there is a Direct to release.
		Direct __direct = new Direct(__current);
		// Left unassigned here. Java accepts the return at the end because every path that skips
		// the servant call ends in a throw.
		boolean __ret;
		try {
			// Set to null only to satisfy definite assignment. The catch below always throws, so a
			// null servant is never called.
			IdentityManager __servant = null;
			try {
				// facetServant hands back the object registered for this Current's identity and
				// facet. The cast is the only type check made before the call.
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				// A servant of another type cannot run this operation, so the failure is reported
				// as a missing operation instead of a raw ClassCastException. For example, if the
				// servant at this identity implements some other interface, a call to
				// addUserToGroup yields an OperationNotExistException whose operation field reads
				// addUserToGroup.
				OperationNotExistException _ex = new OperationNotExistException();

				// Copying id, facet and operation from the Current lets the caller tell which
				// target and which operation had no implementation.
				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				// Thrown from its own try block, so it escapes without being wrapped. Only the
				// servant call in the next block is subject to NonRepeatable wrapping.
				throw _ex;
			}
			// This try is kept separate so that only exceptions raised while the servant runs are
			// wrapped.
			try {
				__ret = __servant.addGroupToContainer(aiID,
						groupName, groupContainerDN, __current);
			} catch (LocalException ex) {
				// The servant has already started executing when this is caught, so the
				// LocalException is wrapped in NonRepeatable. Ice uses that wrapper to stop the
				// proxy layer from retrying the request. Runtime exceptions that are not
				// LocalException pass through unwrapped.
				throw new NonRepeatable(ex);
			}
		} finally {
			// Runs after success, after the cast failure and after a wrapped error alike,
			// releasing the dispatch that the Direct set up.
			__direct.destroy();
		}
		// Reached only after destroy has run, so the servant's result is returned after the Direct
		// is released.
		return __ret;
	}

	/**
	 * Same sequence as addGroupToContainer. attr is handed to the servant as the caller's own
	 * object, without marshalling, so any change the servant makes to it is visible through the
	 * caller's reference.
	 */
	public boolean addUserAttribute(String aiID, String id, Attribute attr,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "addUserAttribute", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.addUserAttribute(aiID, id, attr,
						__current);
			} catch (LocalException ex) {
				// The boolean result is lost when this is thrown. The caller sees NonRepeatable
				// instead of a false return.
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * A false return is an ordinary result here and reaches the caller unchanged. Failures arrive
	 * only as exceptions, either NonRepeatable, OperationNotExistException or whatever else the
	 * servant throws.
	 */
	public boolean addUserToGroup(String aiID, String userID, Group groupDN,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "addUserToGroup", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.addUserToGroup(aiID, userID,
						groupDN, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Forwards all six arguments in their declared order, followed by the Current. userAttrs is a
	 * raw Map passed through unchecked, so its key and value types are whatever the caller put in.
	 * managerName and managerPwd are not read or altered here.
	 */
	public boolean addUserToPeopleContainer(String aiID, String userID,
			Map userAttrs, String containerDN, String managerName,
			String managerPwd, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "addUserToPeopleContainer",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				// The argument order here must line up with the servant's parameter list, because
				// several arguments are Strings and a swap would still compile.
				__ret = __servant
						.addUserToPeopleContainer(aiID, userID, userAttrs,
								containerDN, managerName, managerPwd, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * userIDs reaches the servant as the caller's own array. No null or empty check happens here,
	 * so the servant alone decides what such input yields.
	 */
	public boolean addusersToGroup(String aiID, String[] userIDs,
			Group groupDN, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "addusersToGroup", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				// Batch counterpart of addUserToGroup. It returns one boolean for the whole array,
				// not one per user.
				__ret = __servant.addusersToGroup(aiID, userIDs,
						groupDN, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Uses Normal mode, as every operation in this class does, so a LocalException during the
	 * check is wrapped and not retried.
	 */
	public boolean checkPassword(String aiID, String id, String password,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "checkPassword", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				// password is forwarded to the servant as the same String object, and this method
				// keeps no copy after returning.
				__ret = __servant.checkPassword(aiID, id, password,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns whatever SSOToken object the servant produces, null included, without inspecting it.
	 */
	public SSOToken createStoken(String aiID, String userId, String password,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "createStoken", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		SSOToken __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.createStoken(aiID, userId, password,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Takes the Group object itself, not a DN string, and passes it to the servant unchanged along
	 * with the Current.
	 */
	public boolean deleteGroupFromContainer(String aiID, Group groupName,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "deleteGroupFromContainer",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.deleteGroupFromContainer(
						aiID, groupName, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Counterpart of addUserAttribute with an identical argument list. The two differ only in the
	 * operation name recorded in the Current and the servant method called.
	 */
	public boolean deleteUserAttribute(String aiID, String id, Attribute attr,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "deleteUserAttribute",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.deleteUserAttribute(aiID, id,
						attr, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Mirror of addUserToGroup. The Group argument goes to the servant by reference, exactly as it
	 * arrives.
	 */
	public boolean deleteUserFromGroup(String aiID, String userID,
			Group groupDN, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "deleteUserFromGroup",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.deleteUserFromGroup(aiID,
						userID, groupDN, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Counterpart of addUserToPeopleContainer without the attribute map. Only argument position
	 * matters, since all five strings are passed straight through in order.
	 */
	public boolean deleteUserFromPeopleContainer(String aiID, String userID,
			String containerDn, String managerName, String managerPwd, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "deleteUserFromPeopleContainer",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant
						.deleteUserFromPeopleContainer(aiID, userID,
								containerDn, managerName, managerPwd, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Batch counterpart of deleteUserFromGroup. A single boolean comes back for the whole userIDs
	 * array.
	 */
	public boolean deleteUsersFromGroup(String aiID, String[] userIDs,
			Group groupDN, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "deleteUsersFromGroup",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.deleteUsersFromGroup(aiID,
						userIDs, groupDN, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * The operation name string keeps the spelling destroyAtuthIdentity, and that exact text is
	 * what ends up in the Current and in any OperationNotExistException.
	 */
	public boolean destroyAtuthIdentity(String aiID, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "destroyAtuthIdentity",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.destroyAtuthIdentity(aiID,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * The only void operation here, so there is no result variable and nothing to return after the
	 * finally block. The method completes normally once the servant returns and the Direct is
	 * destroyed.
	 */
	public void destroyToken(String aiID, String tokenValue, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "destroyToken", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				// Success is signalled only by the absence of an exception, since the servant
				// returns nothing.
				__servant.destroyToken(aiID, tokenValue, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
	}

	/**
	 * cookieValue is forwarded as given. Turning it into a user string is left entirely to the
	 * servant.
	 */
	public String getCurrentUser(String aiID, String cookieValue, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getCurrentUser", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getCurrentUser(aiID, cookieValue,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns the servant's String array directly. A null or empty array is passed back unchanged.
	 */
	public String[] getEntryAttribute(String aiID, String dn,
			String attrName, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getEntryAttribute", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getEntryAttribute(aiID, dn,
						attrName, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Looks up a single Group by its string id. A null result from the servant is returned as is.
	 */
	public Group getGroupByID(String aiID, String id, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getGroupByID", OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		Group __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getGroupByID(aiID, id, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns an array rather than one Group, so the caller gets however many groups the servant
	 * returns for the name, possibly none.
	 */
	public Group[] getGroupByName(String aiID, String groupName, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getGroupByName", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		Group[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getGroupByName(aiID, groupName,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Only aiID and the context are sent. The call otherwise follows the shared sequence and
	 * returns the servant's array untouched.
	 */
	public Group[] getGroups(String aiID, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getGroups", OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		Group[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getGroups(aiID, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * One of two operations that take no aiID. The only input the servant receives is the Current,
	 * which carries the context map.
	 */
	public String getLoginURL(Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getLoginURL", OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		String __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getLoginURL(__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Identical in shape to getLoginURL, apart from the operation name and the servant method that
	 * runs.
	 */
	public String getLogoutURL(Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getLogoutURL", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getLogoutURL(__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * The organisation string is forwarded as is. Whatever Group array the servant returns, null
	 * included, goes back unchanged.
	 */
	public Group[] getOrgAllGroups(String aiID, String Orgnization, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getOrgAllGroups", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		Group[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getOrgAllGroups(aiID, Orgnization,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Same shape as getUserAttribute and getEntryAttribute: three strings go in and a String array
	 * comes out, so several values can be returned.
	 */
	public String[] getOrgAttribute(String aiID, String id,
			String attrName, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getOrgAttribute", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getOrgAttribute(aiID, id, attrName,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Differs from getOrgGroup and getOrgAllGroups only in the operation name and the servant
	 * method. How the three result sets differ is decided by the servant.
	 */
	public Group[] getOrgFirstLevelGroup(String aiID, String Orgnizaiton,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getOrgFirstLevelGroup",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		Group[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getOrgFirstLevelGroup(aiID,
						Orgnizaiton, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * A dispatch failure here carries getOrgGroup in the exception's operation field, which
	 * distinguishes it from the sibling group queries.
	 */
	public Group[] getOrgGroup(String aiID, String Orgnization, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getOrgGroup", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		Group[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getOrgGroup(aiID, Orgnization,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns a single Group derived from aiID alone. Any null from the servant reaches the caller
	 * unchanged.
	 */
	public Group getRootGroup(String aiID, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getRootGroup", OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		Group __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getRootGroup(aiID, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * GroupID is a string key here, unlike the membership operations, which take a Group object.
	 */
	public Group[] getSubGroups(String aiID, String GroupID, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getSubGroups", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		Group[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getSubGroups(aiID, GroupID, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Single-attribute form. getUserAttributes below takes several names and returns a Map instead
	 * of an array.
	 */
	public String[] getUserAttribute(String aiID, String id,
			String attrName, Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserAttribute", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserAttribute(aiID, id,
						attrName, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * The raw Map returned by the servant is handed back as is. Its key and value types are not
	 * checked here.
	 */
	public Map getUserAttributes(String aiID, String id, String[] attrNames,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserAttributes", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		Map __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserAttributes(aiID, id,
						attrNames, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns user identifiers as strings. getUserNameByGroup takes the same arguments and differs
	 * only in which servant method runs.
	 */
	public String[] getUserByGroup(String aiID, String GroupID, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserByGroup", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserByGroup(aiID, GroupID,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Single-Identity counterpart of getUserIdentities. This method does not decide which identity
	 * counts as first.
	 */
	public Identity getUserFirstIdentity(String aiID, String id, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserFirstIdentity",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		Identity __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserFirstIdentity(aiID, id,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns the servant's Group array for aiID and id without filtering or copying it.
	 */
	public Group[] getUserGroup(String aiID, String id, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserGroup", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		Group[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserGroup(aiID, id, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns an Identity array from the servant. An empty or null array is passed back as
	 * received.
	 */
	public Identity[] getUserIdentities(String aiID, String id, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserIdentities", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		Identity[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserIdentities(aiID, id,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Same arguments as getUserByGroup. The result array comes straight from the servant's
	 * getUserNameByGroup.
	 */
	public String[] getUserNameByGroup(String aiID, String groupID, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserNameByGroup",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		String[] __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserNameByGroup(aiID,
						groupID, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Returns a single String from the servant. Any null passes through without a check.
	 */
	public String getUserNameByID(String aiID, String id, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "getUserNameByID", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.getUserNameByID(aiID, id, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * A false result and a failed lookup stay distinct here. false comes back as a value, while
	 * servant errors arrive as NonRepeatable or as other exceptions the servant throws.
	 */
	public boolean isUserExist(String aiID, String id, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "isUserExist", OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.isUserExist(aiID, id, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Membership test that takes a Group object. It forwards the object by reference and returns
	 * the servant's boolean as is.
	 */
	public boolean isUserInGroup(String aiID, String id, Group groupName,
			Map __ctx) throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "isUserInGroup", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.isUserInGroup(aiID, id, groupName,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Forwards the user, service name and manager credentials in declared order. The boolean comes
	 * straight from the servant.
	 */
	public boolean registerServiceForUser(String aiID, String userID,
			String serviceName, String managerName, String managerPwd, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "registerServiceForUser",
				OperationMode.Normal, __ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.registerServiceForUser(aiID,
						userID, serviceName, managerName, managerPwd, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Passes an AuthIdentity object along with aiID and returns the String the servant produces,
	 * without inspecting it.
	 */
	public String setAuthIdentity(String aiID, AuthIdentity ai, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "setAuthIdentity", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		String __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.setAuthIdentity(aiID, ai, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * oldValue and newValue are forwarded in that order. Any comparison or replacement is done by
	 * the servant, not here.
	 */
	public boolean updateUserAttribute(String aiID, String id,
			String attrName, String oldValue, String newValue, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "updateUserAttribute", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		boolean __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.updateUserAttribute(aiID, id,
						attrName, oldValue, newValue, __current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			__direct.destroy();
		}
		return __ret;
	}

	/**
	 * Pairs with createStoken and destroyToken. The tokenValue string goes in, and the servant's
	 * SSOToken, null included, comes back.
	 */
	public SSOToken validateToken(String aiID, String tokenValue, Map __ctx)
			throws NonRepeatable {
		Current __current = new Current();
		__initCurrent(__current, "validateToken", OperationMode.Normal,
				__ctx);
		Direct __direct = new Direct(__current);
		SSOToken __ret;
		try {
			IdentityManager __servant = null;
			try {
				__servant = ((IdentityManager) __direct.facetServant());
			} catch (ClassCastException ex) {
				OperationNotExistException _ex = new OperationNotExistException();

				_ex.id = __current.id;
				_ex.facet = __current.facet;
				_ex.operation = __current.operation;
				throw _ex;
			}
			try {
				__ret = __servant.validateToken(aiID, tokenValue,
						__current);
			} catch (LocalException ex) {
				throw new NonRepeatable(ex);
			}
		} finally {
			// As in every method here, destroy runs before the token is returned or any exception
			// leaves the method.
			__direct.destroy();
		}
		return __ret;
	}
}

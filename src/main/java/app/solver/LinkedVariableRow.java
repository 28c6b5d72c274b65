/*
 * Stores a sparse row of solver coefficients as a singly linked list threaded through three
 * parallel arrays. variableIds, values and nextIndices share a slot index, head names the first
 * slot, and nextIndices ends at -1. Insertions go after the last entry with a smaller id, so the
 * list runs in id order; freed slots are reused before the arrays double. Each insertion registers
 * the row with the variable and raises its rowUsageCount, while removals lower the count and
 * unregister only when asked. updateFromRow combines removeVariable and updateValue to substitute
 * another row's definition into this one.
 */
package app.solver;

import java.util.Arrays;

public class LinkedVariableRow implements LinearRow.RowVariables {
	/**
	 * Coefficients strictly between -0.001 and 0.001 count as zero in updateValue; setValue and
	 * removeVariable ignore this band.
	 */
	private static float epsilon = 1e-3f;

	int size = 0;
	private int capacity = 8;

	private HistoricalPriceData cachedVariable = null;

	private int[] variableIds = new int[capacity];
	private int[] nextIndices = new int[capacity];
	private float[] values = new float[capacity];

	/**
	 * While the arrays fill in order, tail is the last slot used; once full is set, it instead
	 * points at the most recently freed slot.
	 */
	private int head = -1;
	private int tail = -1;
	private boolean full = false;

	private final LinearRow row;

	protected final VariablePool variables;

	LinkedVariableRow(LinearRow linearRow, VariablePool variablePool) {
		this.row = linearRow;
		this.variables = variablePool;
	}

	@Override
	public final float getVariableValue(HistoricalPriceData variable) {
		// Loops stop at -1 or after size steps, whichever comes first; lookup is linear, and an
		// absent variable reads as 0.
		for (int currentIndex = head, count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			if (variableIds[currentIndex] == variable.id) {
				return values[currentIndex];
			}
		}
		return 0f;
	}

	@Override
	public void updateValue(HistoricalPriceData variable, float value, boolean isStrictlyConstrained) {
		// Additions inside the epsilon band are dropped entirely, so adding 0.0005 changes
		// nothing.
		if (!(value > -epsilon && value < epsilon)) {
			int currentIndex = head;
			// An empty list always restarts at slot 0, whatever tail holds.
			if (currentIndex == -1) {
				head = 0;
				values[head] = value;
				variableIds[head] = variable.id;
				nextIndices[head] = -1;
				variable.rowUsageCount++;
				variable.addToRow(row);
				size++;
				if (!full) {
					tail++;
					if (tail >= variableIds.length) {
						full = true;
						tail = variableIds.length - 1;
					}
				}
			} else {
				int previousIndex = -1;
				for (int count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
					if (variableIds[currentIndex] == variable.id) {
						float updatedValue = values[currentIndex] + value;
						// A sum that cancels to near zero is snapped to 0 and its entry unlinked:
						// 0.5 plus -0.4995 gives 0.0005, which is dropped.
						if (updatedValue > -epsilon && updatedValue < epsilon) {
							updatedValue = 0f;
						}
						values[currentIndex] = updatedValue;
						if (updatedValue == 0f) {
							if (currentIndex == head) {
								head = nextIndices[currentIndex];
							} else {
								nextIndices[previousIndex] = nextIndices[currentIndex];
							}
							// The row leaves the variable's row set only when strict;
							// rowUsageCount falls either way.
							if (isStrictlyConstrained) {
								variable.removeFromRow(row);
							}
							if (full) {
								tail = currentIndex;
							}
							variable.rowUsageCount--;
							size--;
						}
						return;
					}
					// Only smaller ids move previousIndex, so it ends on the entry the new one
					// must follow; -1 means the new entry becomes head.
					if (variableIds[currentIndex] < variable.id) {
						previousIndex = currentIndex;
					}
				}
				// Pick a free slot: the last freed one, else any unused one, else grow the arrays.
				int freeSlotIndex;
				if (full) {
					if (variableIds[tail] != -1) {
						freeSlotIndex = variableIds.length;
					} else {
						freeSlotIndex = tail;
					}
				} else {
					freeSlotIndex = tail + 1;
				}
				// When the next sequential slot is past the end but entries were removed, scan for
				// a slot marked -1.
				if (freeSlotIndex >= variableIds.length && size < variableIds.length) {
					for (int i = 0; i < variableIds.length; i++) {
						if (variableIds[i] == -1) {
							freeSlotIndex = i;
							break;
						}
					}
				}
				// No free slot means the arrays double and the entry is appended. With 8 slots all
				// used, the 9th insert gets slot 8; since 8 >= 8 and size 8 is not below 8,
				// capacity becomes 16 and the entry lands at slot 8.
				if (freeSlotIndex >= variableIds.length) {
					freeSlotIndex = variableIds.length;
					capacity *= 2;
					full = false;
					tail = freeSlotIndex - 1;
					values = Arrays.copyOf(values, capacity);
					variableIds = Arrays.copyOf(variableIds, capacity);
					nextIndices = Arrays.copyOf(nextIndices, capacity);
				}
				variableIds[freeSlotIndex] = variable.id;
				values[freeSlotIndex] = value;
				if (previousIndex != -1) {
					nextIndices[freeSlotIndex] = nextIndices[previousIndex];
					nextIndices[previousIndex] = freeSlotIndex;
				} else {
					nextIndices[freeSlotIndex] = head;
					head = freeSlotIndex;
				}
				variable.rowUsageCount++;
				variable.addToRow(row);
				size++;
				if (!full) {
					tail++;
				}
				if (tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
		}
	}

	@Override
	public HistoricalPriceData getVariable(int index) {
		// index counts positions along the list, not array slots, and past the end it returns
		// null; variable ids index straight into the pool's indexedVariables.
		for (int currentIndex = head, count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			if (count == index) {
				return variables.indexedVariables[variableIds[currentIndex]];
			}
		}
		return null;
	}

	@Override
	public final void clear() {
		// Unregisters each variable, then forgets all entries; the arrays keep their capacity.
		for (int currentIndex = head, count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			HistoricalPriceData variable = variables.indexedVariables[variableIds[currentIndex]];
			if (variable != null) {
				variable.removeFromRow(row);
			}
		}
		head = -1;
		tail = -1;
		full = false;
		size = 0;
	}

	@Override
	public final void setValue(HistoricalPriceData variable, float newValue) {
		// Zero removes the variable strictly; any other value overwrites an existing coefficient
		// or inserts one in id order, with no epsilon check.
		if (newValue == 0f) {
			removeVariable(variable, true);
		} else {
			int currentIndex = head;
			if (currentIndex == -1) {
				head = 0;
				values[head] = newValue;
				variableIds[head] = variable.id;
				nextIndices[head] = -1;
				variable.rowUsageCount++;
				variable.addToRow(row);
				size++;
				if (!full) {
					tail++;
					if (tail >= variableIds.length) {
						full = true;
						tail = variableIds.length - 1;
					}
				}
			} else {
				int previousIndex = -1;
				for (int count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
					if (variableIds[currentIndex] == variable.id) {
						values[currentIndex] = newValue;
						return;
					}
					if (variableIds[currentIndex] < variable.id) {
						previousIndex = currentIndex;
					}
				}
				// Pick a free slot: the last freed one, else any unused one, else grow the arrays.
				int freeSlotIndex;
				if (full) {
					if (variableIds[tail] != -1) {
						freeSlotIndex = variableIds.length;
					} else {
						freeSlotIndex = tail;
					}
				} else {
					freeSlotIndex = tail + 1;
				}
				if (freeSlotIndex >= variableIds.length && size < variableIds.length) {
					for (int i = 0; i < variableIds.length; i++) {
						if (variableIds[i] == -1) {
							freeSlotIndex = i;
							break;
						}
					}
				}
				if (freeSlotIndex >= variableIds.length) {
					freeSlotIndex = variableIds.length;
					capacity *= 2;
					full = false;
					tail = freeSlotIndex - 1;
					values = Arrays.copyOf(values, capacity);
					variableIds = Arrays.copyOf(variableIds, capacity);
					nextIndices = Arrays.copyOf(nextIndices, capacity);
				}
				variableIds[freeSlotIndex] = variable.id;
				values[freeSlotIndex] = newValue;
				if (previousIndex != -1) {
					nextIndices[freeSlotIndex] = nextIndices[previousIndex];
					nextIndices[previousIndex] = freeSlotIndex;
				} else {
					nextIndices[freeSlotIndex] = head;
					head = freeSlotIndex;
				}
				variable.rowUsageCount++;
				variable.addToRow(row);
				size++;
				if (!full) {
					tail++;
				}
				// Unlike updateValue, this path also sets full when size reaches the array length.
				if (size >= variableIds.length) {
					full = true;
				}
				if (tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
		}
	}

	@Override
	public boolean contains(HistoricalPriceData variable) {
		int currentIndex = head;
		if (currentIndex == -1) {
			return false;
		}
		for (int count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			if (variableIds[currentIndex] == variable.id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the removed coefficient, or 0 when absent; the slot is marked -1 so later inserts
	 * can reuse it.
	 */
	@Override
	public final float removeVariable(HistoricalPriceData variable, boolean isStrictlyConstrained) {
		if (cachedVariable == variable) {
			cachedVariable = null;
		}
		int currentIndex = head;
		if (currentIndex == -1) {
			return 0f;
		}
		int previousIndex = -1;
		for (int count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			if (variableIds[currentIndex] == variable.id) {
				if (currentIndex == head) {
					head = nextIndices[currentIndex];
				} else {
					nextIndices[previousIndex] = nextIndices[currentIndex];
				}
				if (isStrictlyConstrained) {
					variable.removeFromRow(row);
				}
				variable.rowUsageCount--;
				size--;
				variableIds[currentIndex] = -1;
				if (full) {
					tail = currentIndex;
				}
				return values[currentIndex];
			}
			previousIndex = currentIndex;
		}
		return 0f;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public float updateFromRow(LinearRow linearRow, boolean isStrictlyConstrained) {
		// Substitutes linearRow's definition of its variable, read before removal because the
		// entry is gone afterwards. If this row holds x at 2 and linearRow gives y 3 and z -1,
		// then x is removed, y gains 6 and z gains -2, and 2 is returned; an absent variable
		// yields 0 and adds nothing.
		float rootAmount = getVariableValue(linearRow.variable);
		removeVariable(linearRow.variable, isStrictlyConstrained);
		RowVariables rowVariables = linearRow.variables;
		for (int i = 0, size = rowVariables.getSize(); i < size; i++) {
			HistoricalPriceData variable = rowVariables.getVariable(i);
			float linkedValue = rowVariables.getVariableValue(variable);
			updateValue(variable, rootAmount * linkedValue, isStrictlyConstrained);
		}
		return rootAmount;
	}

	@Override
	public float getValueAt(int index) {
		// Same positional walk as getVariable; an index out of range gives 0.
		for (int currentIndex = head, count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			if (count == index) {
				return values[currentIndex];
			}
		}
		return 0f;
	}

	@Override
	public void invert() {
		for (int currentIndex = head, count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			values[currentIndex] *= -1;
		}
	}

	@Override
	public void divideAll(float divisor) {
		// Division by 0 follows float rules, giving infinities or NaN rather than throwing.
		for (int currentIndex = head, count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			values[currentIndex] /= divisor;
		}
	}

	@Override
	public String toString() {
		String result = "";
		// Renders each entry in list order as " -> value : variable".
		for (int currentIndex = head, count = 0; currentIndex != -1 && count < size; currentIndex = nextIndices[currentIndex], count++) {
			result += " -> ";
			result += values[currentIndex] + " : ";
			result += variables.indexedVariables[variableIds[currentIndex]];
		}
		return result;
	}
}

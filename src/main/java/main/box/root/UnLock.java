/*
 * Reversibly scrambles a string with a key of decimal digits of the same length. Get1 shifts each
 * char by a per-position offset from Get2, swaps the two halves, then swaps adjacent pairs in the
 * last eight chars. Get3 undoes those steps in reverse order with the same key. Get2 turns the key
 * into offsets by taking each digit modulo the sixth digit and reversing the array.
 */
package main.box.root;

public class UnLock
{
	public static String Get1(String str, String key)
	{
		String result = "";
		// Offset i is applied to char i, so key and text must match in length; a mismatch gives ""
		// here, whereas Get3 gives null.
		if (key.length() != str.length())
		{
			return result;
		}

		int[] arr1 = Get2(key);
		char[] oArr = str.toCharArray();

		char[] arrCoMax = new char[oArr.length];
		for(int i = 0; i < oArr.length; i++) //char 类型加法 ，ascii ++
		{
			char ch = (char) ((int)oArr[i] + arr1[i]);
			arrCoMax[i] = (char)ch;
		}
		char[] arr = String.valueOf(arrCoMax).toCharArray();

		int len = arr.length / 2;
		// For an odd length the last char stays put; e.g. length 9 swaps positions 0..3 with 4..7.
		for (int i = 0; i < len; i++)//前后两半交换
		{
			char a = arr[i];
			arr[i] = arr[i + len];
			arr[i + len] = a;
		}

		// Needs at least eight chars; with length 10 the swapped pairs are (2,3), (4,5), (6,7) and
		// (8,9).
		for (int i = arr.length - 8; i < arr.length; i = i + 2)//末尾8位两两交换
		{
			char a = arr[i];
			arr[i] = arr[i + 1];
			arr[i + 1] = a;
		}

		String newStr = String.valueOf(arr);
		result = newStr;

		return result;
	}
	
	private static int[] Get2(String str)
	{
		int[] dataIntArr = new int[str.length()];
		int[] otherArr = null;
		try
		{
			for (int i = 0; i < str.length(); i++)//转数字
			{
				int a = Integer.valueOf(str.substring(i, i + 1));
				dataIntArr[i] = a;
			}

			int len = dataIntArr.length;
			// Every digit is reduced modulo the sixth digit; e.g. key "1234567890" gives mark 6,
			// remainders 1,2,3,4,5,0,1,2,3,0 and, reversed, offsets 0,3,2,1,0,5,4,3,2,1.
			int mark = dataIntArr[5];

			for (int i = 0; i < len; i++)//求余
			{
				dataIntArr[i] = dataIntArr[i] % mark;
			}

			otherArr = new int[dataIntArr.length];

			for (int i = 0; i < otherArr.length; i++)//倒序
			{
				otherArr[i] = dataIntArr[dataIntArr.length - i - 1];
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// If parsing or the modulo throws, null is returned.
		return otherArr;

	}
	
	public static String Get3(String str,String key)
	{
		String result ="";
		try
		{
			if (key.length() != str.length())
			{
				return null;
			}

			int[] arr1 = Get2(key);
			
			char[] arr = str.toCharArray();

			//末尾8位两两交换
			int len = arr.length / 2;
			// Each swap is its own inverse, so running the tail swap before the half swap exactly
			// reverses Get1's order.
			for (int i = arr.length - 8; i < arr.length; i = i + 2)
			{
				char a = arr[i];
				arr[i] = arr[i + 1];
				arr[i + 1] = a;
			}
			//前后两半交换
			for (int i = 0; i < len; i++)
			{
				char a = arr[i];
				arr[i] = arr[i + len];
				arr[i + len] = a;
			}

			arr = String.valueOf(arr).toCharArray();

			char[] arrComMin = new char[arr.length];
	        for (int i = 0; i < arr.length; i++)
	        {
	        	// Subtracting the same offsets that Get1 added restores the original characters.
	        	char ch = (char) (arr[i] - arr1[i]);
	        	arrComMin[i] = (char)ch;
	        }

	        String newStr = String.valueOf(arrComMin);
	        result = newStr;

	        }
	        catch (Exception ex)
	        {
	        	ex.printStackTrace();
	        	result = null;
	        }
	        return result;
	}
}

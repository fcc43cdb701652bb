UPDATE parametros SET simbmoney = '$';
UPDATE itenscaixa SET nome = CASE id WHEN 1 THEN 'Cash' WHEN 2 THEN 'Debit Card' WHEN 3 THEN 'Credit Card' WHEN 4 THEN 'Pix' ELSE 'Other' END;
UPDATE grupos SET nome = 'General';

UPDATE parametros SET simbmoney = '€';
UPDATE itenscaixa SET nome = CASE id WHEN 1 THEN 'Contanti' WHEN 2 THEN 'Bancomat' WHEN 3 THEN 'Carta di Credito' WHEN 4 THEN 'Pix' ELSE 'Altro' END;
UPDATE grupos SET nome = 'Generale';
